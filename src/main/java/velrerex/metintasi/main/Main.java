/*
 * Runs a Bukkit plugin that keeps breakable spots in data.yml under Lokasyonlar, each a bedrock
 * base with the configured block (BlokMat) one above it and a HolographicDisplays hologram
 * floating over it. Sneak-placing bedrock registers a spot through OnPlace and metinDog. Breaking
 * the top block in ObsiKirma lowers the spot's MetinCan counter and locks the spot to the player's
 * name in KiranKisi, and the hit made at counter 1 pays out rewards and schedules a respawn.
 * Breaking the base in OnBreak deletes the spot. Every handler shares the `data` configuration and
 * writes it through dataSave, and holograms are tied to spots only by distance from the block.
 */
package velrerex.metintasi.main;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Listens for its own events, since onEnable registers it with itself, and answers the plugin's
 * commands through JavaPlugin's default executor.
 */
public class Main extends JavaPlugin implements Listener, CommandExecutor {
	
	// Conf
	File dataFile = new File(getDataFolder(), "data.yml");
	/**
	 * Replaced by a freshly loaded object on every dataSave, so code reads the field at use time
	 * rather than holding an old reference.
	 */
	FileConfiguration data;
	
	// Muhtelif
	public int count;
	HashMap<Player, Boolean> map = new HashMap<Player, Boolean>();
	
	public FileConfiguration config;
	public int metinCan;
	/**
	 * Lock time in ticks, from seconds: ÇalmaKoruması 5 gives 5 * 20 = 100 ticks.
	 */
	int isimSure;
	
	// Strings
	String Prefix;
	/**
	 * Material name from Ayarlar.Blok, which configYarat resolves into BlokMat.
	 */
	String Blok;
	/**
	 * First hologram line, with '&' colour codes turned into '§'.
	 */
	String MetinYazi;
    
	// Material
	Material BlokMat;
	
	/**
	 * Respawn delay in ticks, from minutes: TekrarDoğmaSüresi 20 gives 20 * 20 * 60 = 24000 ticks.
	 */
	int sure;
	
	/**
	 * The order matters: configYarat fills Prefix, BlokMat and MetinYazi before metinSpawn uses
	 * them, and holoSil clears old holograms before new ones are built.
	 */
	public void onEnable() {
		
		getServer().getPluginCommand("metintasi");
		getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "\n\nMetin Taşı basariyla yüklendi.\n\n");
		getServer().getPluginManager().registerEvents(this, this);
		// Bukkit's loadConfiguration gives an empty configuration when the file does not exist
		// yet.
		data = YamlConfiguration.loadConfiguration(dataFile);
		// Lets defaults added with addDefault, such as count 0, be written out by the next save.
		data.options().copyDefaults(true);
		configYarat();
		dataSave();
		holoSil();
		metinSpawn();
		dataYarat();
		
		if(!Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays")) {
            getLogger().severe("*** HolographicDisplays is not installed or not enabled. ***");
            getLogger().severe("*** This plugin will be disabled. ***");
            this.setEnabled(false);
            return;
        }
		
		// errorCheck has to run before the next line, because it writes count 0 when the key is
		// missing, and casting a null to int would throw.
		errorCheck();
		count = (int) data.get("count");
	}
	
	/**
	 * Writes the in-memory spot data to disk on shutdown.
	 */
	public void onDisable() {
		dataSave();
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "\n\nMetin Taşı plugini basariyla silindi.\n\n");
		return;
	}
	
	/**
	 * Deletes every hologram owned by this plugin, so that metinSpawn starts from none instead of
	 * stacking copies; getPlugin(Main.class) returns this same instance.
	 */
	public void holoSil() {
		//Hologram Silme
		Plugin plugin = this.getPlugin(Main.class);
		for(Hologram hologram: HologramsAPI.getHolograms(plugin)) {
    		hologram.delete();
    	}
	}
	
	/**
	 * Fills a missing MetinCan with Ayarlar.Can for each spot. It expects the Lokasyonlar section
	 * to exist, which metinSpawn or dataYarat creates earlier in onEnable.
	 */
	public void errorCheck() {
		for(String name : data.getConfigurationSection("Lokasyonlar").getKeys(false)){
			if(data.get("Lokasyonlar."+name+".MetinCan") == null) {
				data.set("Lokasyonlar."+name+".MetinCan", getConfig().get("Ayarlar.Can"));
				dataSave();
			}
		}
		
		if(data.get("count") == null) {
			data.set("count", 0);
			dataSave();
		}
	}
	
	File configFile = new File(getDataFolder(), "config.yml");
	/**
	 * Both branches read the same settings into fields. The first one also writes the bundled
	 * config.yml when no such file exists under plugins/MetinTasi relative to the working
	 * directory.
	 */
	public void configYarat() {
		
		
		if(!new File("plugins"+File.separator+"MetinTasi"+File.separator+"config.yml").exists()) {
		saveDefaultConfig();
		Prefix = (String) getConfig().get("Ayarlar.Prefix");
		Prefix = Prefix.replace("&", "§");
		Blok = (String) getConfig().get("Ayarlar.Blok");
		
		
	    sure = (getConfig().getInt("Ayarlar.TekrarDoğmaSüresi") * 20) * 60;
	    
		// Material.getMaterial returns null for a name it does not know, and BlokMat then holds
		// null.
		BlokMat = Material.getMaterial(Blok);
		
		
		// The cast needs the stored value to be an integer.
		isimSure = (int) getConfig().get("Ayarlar.ÇalmaKoruması") * 20;
		
		MetinYazi = getConfig().getString("Ayarlar.MetinYazi");
		MetinYazi = MetinYazi.replace("&", "§");
		}
		
		
		else {
		Prefix = (String) getConfig().get("Ayarlar.Prefix");
		Prefix = Prefix.replace("&", "§");
		Blok = (String) getConfig().get("Ayarlar.Blok");
		
		
		sure = (getConfig().getInt("Ayarlar.TekrarDoğmaSüresi") * 20) * 60;
	    
		BlokMat = Material.getMaterial(Blok);
		
		
		isimSure = (int) getConfig().get("Ayarlar.ÇalmaKoruması") * 20;
		
		MetinYazi = getConfig().getString("Ayarlar.MetinYazi");
		MetinYazi = MetinYazi.replace("&", "§");
		}
	}
	
	/**
	 * Seeds an empty Lokasyonlar section and a count default only when data.yml is not on disk.
	 */
	public void dataYarat() {
		if(!this.dataFile.exists()) {
			data.createSection("Lokasyonlar");
			data.addDefault("count", 0);
			dataSave();
		}
	}
	
	/**
	 * Reloading right after saving makes `data` mirror exactly what was written. On an IOException
	 * a console message is printed and the in-memory data stays as it was.
	 */
	public void dataSave() {
		try {
			data.save(dataFile);
			data = YamlConfiguration.loadConfiguration(dataFile);
		}
		catch(IOException ex) {
			Bukkit.getServer().getConsoleSender().sendMessage("Bir hata oldu");
		}
	}
	
	/**
	 * Rebuilds every stored spot: it resets its counter, clears its lock, places bedrock at X,Y,Z
	 * and BlokMat at Y+1, and creates a hologram at Y+5, centred on the block.
	 */
	public void metinSpawn() {
		if(data.isConfigurationSection("Lokasyonlar")) {
			holoSil();
			for(String name : data.getConfigurationSection("Lokasyonlar").getKeys(false)){
				
				Plugin plugin = this.getPlugin(Main.class);
				// Sets the counter from config.yml's Lokasyonlar.Can. When that key is absent the
				// value becomes null, and the next check falls back to Ayarlar.Can.
				data.set("Lokasyonlar."+name+".MetinCan", getConfig().get("Lokasyonlar.Can"));
				if(data.get("Lokasyonlar."+name+".MetinCan") == null) {
					data.set("Lokasyonlar."+name+".MetinCan", getConfig().get("Ayarlar.Can"));
					dataSave();
				}
				
				int locX = (int) data.get("Lokasyonlar."+name+".X");
				int locY = (int) data.get("Lokasyonlar."+name+".Y");
				int locZ = (int) data.get("Lokasyonlar."+name+".Z");
				// The hologram shows Ayarlar.Can, not the per-spot stored value.
				int metinCan = (int) getConfig().get("Ayarlar.Can");
				String dunya = (String) data.get("Lokasyonlar."+name+".Dunya");
				
				Bukkit.getServer().getWorld(dunya).getBlockAt(locX, locY, locZ).setType(Material.BEDROCK);
				Bukkit.getServer().getWorld(dunya).getBlockAt(locX, locY + 1, locZ).setType(BlokMat);
				
				Location loc = new Location(Bukkit.getWorld(dunya), locX + 0.5, locY + 5, locZ + 0.5);
				Hologram hologram = HologramsAPI.createHologram(plugin, loc);
				// Hologram line layout: 0 MetinYazi, 1 blank, 2 counter, 3 status, 4 blank or lock
				// owner, 5 number. ObsiKirma edits lines by these indices.
				hologram.appendTextLine(MetinYazi);
				hologram.appendTextLine("");
				hologram.appendTextLine("§aBu metinin §c" + metinCan + " §acanı var");
				hologram.appendTextLine("§aMetin Durumu: §lAktif");
				hologram.appendTextLine("");
				// The number is the hologram count after this one is created, so the spots are
				// shown as 1..n in key order.
				hologram.appendTextLine("§aMetin Numarası: #§6"+HologramsAPI.getHolograms(this).size());
				data.set("Lokasyonlar."+name+".KiranKisi", null);
				dataSave();
			}
			Bukkit.getServer().getConsoleSender().sendMessage("§CTüm metin tasları yüklendi!");
		}
		   
		else {
			// With no section present there are no spots to build, so only the empty section and
			// the count default are saved.
			data.createSection("Lokasyonlar");
			data.addDefault("count", 0);
			dataSave();
		}
	}
	
	/**
	 * Builds the hologram for entry MetinTaslari_<count> that OnPlace has just written, then
	 * advances count. For example, count 3 reads MetinTaslari_3 and stores 4, so the next
	 * placement uses a new key. If the entry is missing, the int casts throw.
	 */
	public void metinDog() {
		
		if(data.isConfigurationSection("Lokasyonlar")) {
			Plugin plugin = this.getPlugin(Main.class);
			float locX = (float) ((int) data.get("Lokasyonlar."+"MetinTaslari_"+count+".X") + 0.5);
			int locY = (int) data.get("Lokasyonlar."+"MetinTaslari_"+count+".Y") + 5;
			float locZ = (float) ((int) data.get("Lokasyonlar."+"MetinTaslari_"+count+".Z") + 0.5);
			int metinCan = (int) data.get("Lokasyonlar."+"MetinTaslari_"+count+".MetinCan");
			String dunya = (String) data.get("Lokasyonlar."+"MetinTaslari_"+count+".Dunya");
			
			Location loc = new Location(Bukkit.getWorld(dunya), locX, locY, locZ);
			Hologram hologram = HologramsAPI.createHologram(plugin, loc);
			hologram.appendTextLine(MetinYazi);
			hologram.appendTextLine("");
			hologram.appendTextLine("§aBu metinin §c" + metinCan + " §acanı var");
			hologram.appendTextLine("§aMetin Durumu: §lAktif");
			hologram.appendTextLine("");
			hologram.appendTextLine("§aMetin Numarası: #§6"+HologramsAPI.getHolograms(this).size());
			count++;
			data.set("count", count);
			dataSave();
		}
	}
	
	
	@EventHandler
	public void OnPlace(BlockPlaceEvent event) {
		Block blok = event.getBlock();
		if(blok.getType().equals(Material.BEDROCK)){
			if(event.getPlayer().isSneaking()) {
  				
  				Location blokLoc = blok.getLocation();
  				
  				data.set("Lokasyonlar.MetinTaslari_"+count+".X", blokLoc.getBlockX());
  				data.set("Lokasyonlar.MetinTaslari_"+count+".Y", blokLoc.getBlockY());
  				data.set("Lokasyonlar.MetinTaslari_"+count+".Z", blokLoc.getBlockZ());
  				data.set("Lokasyonlar.MetinTaslari_"+count+".Dunya", blokLoc.getWorld().getName());
  				data.set("Lokasyonlar.MetinTaslari_"+count+".MetinCan", getConfig().get("Ayarlar.Can"));
  				
  				event.getBlock().getWorld().getBlockAt(blokLoc.getBlockX(), blokLoc.getBlockY() + 1, blokLoc.getBlockZ()).setType(BlokMat);
          		event.getPlayer().sendMessage("§aMetin tası: \n§cX: " + blokLoc.getBlockX() + " Y: " + blokLoc.getBlockY() + " Z: " + blokLoc.getBlockZ() + " §aLokasyonuna kaydedildi!");
          		
          		dataSave();
          		// Has to come after the entry is written, because metinDog reads it back under the
          		// same count.
          		metinDog();
  			}
		}
	}
	
	/**
	 * Accepts exactly "reload config" or "reload all" from holders of metintasi.reload, and any
	 * other input gets the usage lines. Every path returns false, which Bukkit treats as failed
	 * usage.
	 */
	public boolean onCommand(final CommandSender adam, Command cmd, String label, final String[] args)
    {
        if (cmd.getName().equals("metintasi"))
        {
        	if(args.length == 2)
            {
	            if(args[0].equals("reload"))
	            {
	            	if(args[1].equals("config") || args[1].equals("all"))
	            	{
	            		if(args[1].equals("config"))
	                	{
	                		if(adam.hasPermission("metintasi.reload"))
	                		{
	                			this.reloadConfig();
	                			saveDefaultConfig();
	                			configYarat();
	                			
	                			Plugin plugin = this.getPlugin(Main.class);
	                			
	                			for(Hologram hologram: HologramsAPI.getHolograms(plugin)) {
	                        		hologram.removeLine(0);
	                        		hologram.insertTextLine(0, MetinYazi);
	                            	
	                        	}
	                			
	                			adam.sendMessage(Prefix + " §aConfig başarıyla yenilendi!");
	    		            	
	                            return false;
	                		}
	                		
	                		else
	                		{	
	                			adam.sendMessage(Prefix + " §cYetersiz yetki!");
	                			
	                		}
	                		
	                	}
	            		
	            		if(args[1].equals("all"))
	                	{
	                		if(adam.hasPermission("metintasi.reload"))
	                		{
	                			this.reloadConfig();
	                			saveDefaultConfig();
	                			configYarat();
	                			// Also rebuilds all spots, which resets counters, clears locks and
	                			// recreates holograms.
	                			metinSpawn();
	                			
	                			adam.sendMessage(Prefix + " §aHer şey başarıyla yenilendi!");
	    		            	
	                            return false;
	                		}
	                		
	                		else
	                		{	
	                			adam.sendMessage(Prefix + " §cYetersiz yetki!");
	                			
	                		}
	                		
	                	}
	            		
	            	}
	            	
	            	else
		            {
	            		adam.sendMessage("§cKullanım: §4/metintasi reload config");
	                	adam.sendMessage("§cKullanım: §4/metintasi reload all");
	                	
		            }
		            
	            }
	            
	            else
	            {
	            	adam.sendMessage("§cKullanım: §4/metintasi reload config");
	            	adam.sendMessage("§cKullanım: §4/metintasi reload all");
	            	
	            }
        	}
        	else
            {
            	adam.sendMessage("§cKullanım: §4/metintasi reload config");
            	adam.sendMessage("§cKullanım: §4/metintasi reload all");
            	
            }
        }
        return false;
    }
	/**
	 * Shared by all break events. It is set to true when the player already holds another spot's
	 * lock, and the branches at 409 and 538 set it back to false without counting that hit.
	 */
	Boolean kiriyor=false;
	@EventHandler
	public void ObsiKirma(final BlockBreakEvent event) {
		if(event.getBlock().getType().equals(BlokMat)){
			for(String name : data.getConfigurationSection("Lokasyonlar").getKeys(false)){
				int locX = (int) data.get("Lokasyonlar."+name+".X");
				int locY = (int) data.get("Lokasyonlar."+name+".Y");
				int locZ = (int) data.get("Lokasyonlar."+name+".Z");
				int metinCani = (int) data.get("Lokasyonlar."+name+".MetinCan");
				if(event.getBlock().getLocation().getX() == locX && event.getBlock().getLocation().getZ() == locZ && event.getBlock().getLocation().getY() == locY + 1 ) {
					if(data.get("Lokasyonlar."+name+".KiranKisi") == null || data.get("Lokasyonlar."+name+".KiranKisi").equals(event.getPlayer().getName())) {
						// Oyuncu baska bir metini kiriyor mu
						for(String baskaMetin : data.getConfigurationSection("Lokasyonlar").getKeys(false)){
							int baskaX = (int) data.get("Lokasyonlar."+baskaMetin+".X");
							int baskaZ = (int) data.get("Lokasyonlar."+baskaMetin+".Z");
							// Any other spot, differing in X or Z, that is locked to the same
							// player name cancels this hit.
							if((event.getBlock().getLocation().getX() != baskaX || event.getBlock().getLocation().getZ() != baskaZ) && data.get("Lokasyonlar."+baskaMetin+".KiranKisi") != null && data.get("Lokasyonlar."+baskaMetin+".KiranKisi").equals(event.getPlayer().getName())) {
								event.getPlayer().sendMessage("§cZaten başka bir metini kiriyorsun!");
								event.setCancelled(true);
								kiriyor=true;
							}
						}
						// A counter above 1 only takes one off; the hit made while it reads 1 is
						// the final break.
						if(metinCani != 1) {
						if(kiriyor==false) {
							Plugin plugin = this.getPlugin(Main.class);
							metinCani--;
							data.set("Lokasyonlar."+name+".MetinCan", metinCani);
							dataSave();
							// The lock records the player's name, so a player who rejoins keeps
							// it.
							data.set("Lokasyonlar."+name+".KiranKisi", event.getPlayer().getName());
							dataSave();
							if(getConfig().getBoolean("Ayarlar.BlokYereDüşsün") && !event.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
								  ItemStack blok = new ItemStack(BlokMat);
								  Bukkit.getWorld(event.getPlayer().getWorld().getName()).dropItem(event.getBlock().getLocation(), blok);
								}
							
							// Cancelling the break and setting the type again keeps the block in
							// place while it is being hit.
							event.setCancelled(true);
							event.getBlock().setType(BlokMat);
							for(Hologram hologram: HologramsAPI.getHolograms(plugin)) {
								// The hologram sits 4 blocks above the block's corner and offset
								// by 0.5 on X and Z, which is about 4.06 blocks away, so it falls
								// inside 6.
								if(event.getBlock().getWorld().equals(hologram.getLocation().getWorld()) && event.getBlock().getLocation().distance(hologram.getLocation()) <= 6) {
									
									hologram.removeLine(2);
									hologram.insertTextLine(2, "§aBu metinin §c" + metinCani + " §acanı var");
									hologram.removeLine(4);
									hologram.insertTextLine(4, "§aBu metine sadece §c"+event.getPlayer().getName()+" §avurabilir!");
									// Holds the counter value from this hit, so the task can tell
									// whether anyone hit the spot later.
									final Integer suankiCan=metinCani;

									BukkitScheduler scheduler = getServer().getScheduler();
									scheduler.scheduleSyncDelayedTask(this, new Runnable() {
								        public void run() {
								             // Clears the lock only if the stored counter is still
								             // this hit's value. For example, 10 is hit down to 9,
								             // and if no hit follows within isimSure ticks the
								             // value is still 9, so the lock is released.
								             if(suankiCan== (int) data.get("Lokasyonlar."+name+".MetinCan")) {
								            	 data.set("Lokasyonlar."+name+".KiranKisi", null);
								            	 hologram.removeLine(4);
											  	 hologram.insertTextLine(4, "");
								            	 dataSave();
								             }
								        }
								    }, isimSure);
								}
							}
						}
						else {
							kiriyor=false;
						}
						}
						else if(kiriyor==false) {
							if(getConfig().getBoolean("Ayarlar.BlokYereDüşsün") && !event.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
								  ItemStack blok = new ItemStack(BlokMat);
								  Bukkit.getWorld(event.getPlayer().getWorld().getName()).dropItem(event.getBlock().getLocation(), blok);
								}
							event.setCancelled(true);
							// The top block becomes bedrock until the respawn task restores
							// BlokMat.
							event.getBlock().setType(Material.BEDROCK);
							
							if(getConfig().getBoolean("Ayarlar.MetinKesinceMesaj")) {
								String broadMesaj = getConfig().getString("Ayarlar.Mesaj");
								broadMesaj = broadMesaj.replace("&", "§");
								broadMesaj = broadMesaj.replace("%player%", event.getPlayer().getName());
								
								Bukkit.broadcastMessage(Prefix + broadMesaj);
								
							}
							
							event.getBlock().getWorld().strikeLightningEffect(event.getBlock().getLocation());
							
							Plugin plugin = this.getPlugin(Main.class);
							
							for(String komut : getConfig().getStringList("Komutlar")) {
								
								komut = komut.replace("%player%", event.getPlayer().getName());
								
								// Each command in the Komutlar list runs as the console, with
								// %player% replaced by the breaker's name.
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), komut);
							}
							
							
							for(String esyalar : getConfig().getConfigurationSection("Esyalar").getKeys(false)){
								int DüşmeŞansı = getConfig().getInt("Esyalar."+esyalar+".Şans");
								// nextInt(100) gives 0..99, and the test below uses <=, so Şans 30
								// matches 31 of 100 values and Şans 99 or more always matches.
								int randomSayi = new Random().nextInt(100);
								
								if (randomSayi <= DüşmeŞansı) {
									
									ItemStack esya = new ItemStack(Material.getMaterial(getConfig().getString("Esyalar."+esyalar+".Material")));
									
									ItemMeta esyaMeta = esya.getItemMeta();
						
									for(String ench : getConfig().getStringList("Esyalar."+esyalar+".Enchants")) {
										// Each entry is "NAME:level", split at the first colon
										// only.
										String[] parts = ench.split(":", 2);
	 	 						        String enchIsim = parts[0];
	    	 			 				// Maps four familiar names to the Bukkit enum names; any
	    	 			 				// other name goes to getByName unchanged.
	    	 			 				if(enchIsim.equals("SHARPNESS") || enchIsim.equals("PROTECTION") || enchIsim.equals("UNBREAKING") || enchIsim.equals("SMITE")) {
	    	 			 					if(enchIsim.equals("SHARPNESS")) {
	    	 			 						enchIsim = "DAMAGE_ALL";
	    	 			 					}
	    	 			 					if(enchIsim.equals("PROTECTION")) {
	    	 			 						enchIsim = "PROTECTION_ENVIRONMENTAL";
	    	 			 					}
	    	 			 					if(enchIsim.equals("UNBREAKING")) {
	    	 			 						enchIsim = "DURABILITY";
	    	 			 					}
	    	 			 					if(enchIsim.equals("SHARPNESS")) {
	    	 			 						enchIsim = "DAMAGE_ALL";
	    	 			 					}
	    	 			 					if(enchIsim.equals("SMITE")) {
	    	 			 						enchIsim = "DAMAGE_UNDEAD";
	    	 			 					}
	    	 			 				}
	    	 			 				
	    	 			 				
	 	 						        // Passing true lets the level go above the enchantment's
	 	 						        // normal maximum.
	 	 						        esyaMeta.addEnchant(Enchantment.getByName(enchIsim), Integer.valueOf(parts[1]), true);
	 	 						        esya.setItemMeta(esyaMeta);
	 	 						        
	 	 	 							
	 	 						    }
									
									
					    			if(getConfig().getBoolean("Esyalar."+esyalar+".DüşürünceMesajAtsın")) {
										String mesaj = getConfig().getString("Esyalar."+esyalar+".Mesaj");
										mesaj = mesaj.replace("&", "§");
										mesaj = mesaj.replace("%player%", event.getPlayer().getName());
										Bukkit.getServer().broadcastMessage(Prefix + " " + mesaj);
									}
									
									// The display name is applied to the same meta object, after
									// the enchantments.
									String esyaIsim = getConfig().getString("Esyalar."+esyalar+".İsim");
									esyaIsim = esyaIsim.replace("&", "§"); 
									esyaMeta.setDisplayName(esyaIsim);
									esya.setItemMeta(esyaMeta);
									
									// Either drops the item at the block or puts it in the
									// breaker's inventory.
									if(getConfig().getBoolean("Esyalar."+esyalar+".İtemYereDüşsün")) {
										event.getBlock().getWorld().dropItem(event.getBlock().getLocation(), esya);
									}
									else {
										event.getPlayer().getInventory().addItem(esya);
									}
								}
							}
							
					    	for(final Hologram hologram: HologramsAPI.getHolograms(plugin)) {
					    		// The same hologram, about 4.06 blocks away, also falls inside
					    		// this radius of 5.
					    		if(event.getBlock().getWorld().equals(hologram.getLocation().getWorld()) && event.getBlock().getLocation().distance(hologram.getLocation()) < 5) {
					    			
					    			// Three removals at index 2 take out the counter, status and
					    			// lock lines, leaving title, blank, number. The four inserts
					    			// then give seven lines, with the number moved to index 6.
					    			hologram.removeLine(2);
								  	hologram.removeLine(2);
								  	hologram.removeLine(2);
								  	hologram.insertTextLine(2, "§cBu metin kırılmış!");
								  	hologram.insertTextLine(3, "§aMetin Durumu: §c§lKapalı");
									hologram.insertTextLine(4, "§c20 Dakika içinde tekrar doğacak");
									hologram.insertTextLine(5, "");
					                
									// The counter and lock are reset right away at the break, not
									// when the spot respawns.
									data.set("Lokasyonlar."+name+".MetinCan", getConfig().get("Ayarlar.Can"));
									data.set("Lokasyonlar."+name+".KiranKisi", null);
									dataSave();

					                BukkitScheduler scheduler = getServer().getScheduler();
					                scheduler.scheduleSyncDelayedTask(this, new Runnable() {
					                    public void run() {
					                    	// Runs after sure ticks and restores BlokMat at the
					                    	// broken position.
					                    	event.getBlock().setType(BlokMat);
					                    	int metinCan = (int) data.get("Lokasyonlar."+name+".MetinCan");
					                        	
					                    	// Four removals at index 2 take out the broken,
					                    	// status, countdown and blank lines. The three inserts
					                    	// then bring back the six-line layout.
					                    	hologram.removeLine(2);
					                        hologram.removeLine(2);
					                        hologram.removeLine(2);
					                        hologram.removeLine(2);
					                        hologram.insertTextLine(2, "§aBu metinin §c" + metinCan + " §acanı var");
					                        hologram.insertTextLine(3, "§aMetin Durumu: §lAktif");
					                        hologram.insertTextLine(4, "");
					                        	
					                        Bukkit.broadcastMessage(Prefix + " §aMetin taşı tekrardan doğdu!");
					                       
					                    }},sure);
					    			
					    		}
					    	}
						}
						else {
							kiriyor=false;
						}
							
					}
					else {
						// Another player's name holds the lock, so the hit is cancelled.
						event.setCancelled(true);
						event.getPlayer().sendMessage("§cBu metine vuramazsın! Bu metine zaten başkası vuruyor!");
					}
				}
			}
		}
	}
	
	@EventHandler
	public void OnBreak(BlockBreakEvent event) {
		if(event.getBlock().getType().equals(Material.BEDROCK)){
			for(String name : data.getConfigurationSection("Lokasyonlar").getKeys(false)){
				int locX = (int) data.get("Lokasyonlar."+name+".X");
				int locY = (int) data.get("Lokasyonlar."+name+".Y");
				int locZ = (int) data.get("Lokasyonlar."+name+".Z");
				String dunya = (String) data.get("Lokasyonlar."+name+".Dunya");
				if(event.getBlock().getLocation().getX() == locX && event.getBlock().getLocation().getZ() == locZ && event.getBlock().getLocation().getY() == locY ) {
					
					data.set("Lokasyonlar."+name, null);
					event.getPlayer().sendMessage("§aMetin tası lokasyonu basarıyla silindi!");
					dataSave();
					
					Bukkit.getServer().getWorld(dunya).getBlockAt(locX, locY, locZ).setType(Material.AIR);
					Bukkit.getServer().getWorld(dunya).getBlockAt(locX, locY + 1, locZ).setType(Material.AIR);
					Bukkit.getServer().getWorld(dunya).getBlockAt(locX, locY - 1, locZ).setType(Material.AIR);
					
					Plugin plugin = this.getPlugin(Main.class);
					
					for(Hologram hologram: HologramsAPI.getHolograms(plugin)) {
						Location blockLoc = event.getBlock().getLocation();
				        Location hologramLoc = hologram.getLocation();
				        // The spot's hologram is 5 blocks above the base and 0.5 off on X and Z,
				        // which is about 5.05 blocks away, so it falls inside 6.
				        if (blockLoc.getWorld().equals(hologramLoc.getWorld()) && blockLoc.distance(hologramLoc) < 6) {
				            hologram.delete();
				        }
			    	}
					
				}
			}
		}
	}
	
}
