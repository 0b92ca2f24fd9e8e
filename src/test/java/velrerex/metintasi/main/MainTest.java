/*
 * Drives the plugin end to end through the console-driven Server. Each test wipes plugins/, may
 * write config.yml with ayarYaz, starts the server with ac, feeds it console lines with calistir,
 * then checks the printed output and data.yml. Everything the server and plugin do is printed to
 * System.out, which the fixture captures, and calistir returns and clears that capture. ayarYaz
 * must come before ac, because a config written later only takes effect through a reload command.
 * data() rereads data.yml on each call, so it shows what the plugin last saved.
 */
package velrerex.metintasi.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Her test, başlatma komutunun yaptığı gibi eklentiyi yedek sunucuda, boş bir plugins/ klasöründen çalıştırır.
class MainTest {
	/**
	 * With this config the tests show that a stone takes 3 hits and that other players are refused
	 * for 20 ticks after a hit. A broken stone returns after 1200 ticks, Kilic goes into the
	 * inventory, Zirh is dropped, and Elmas, with Şans -1, never appears. '&6Metin' occurs only in
	 * MetinYazi.
	 */
	static final String AYAR = "Ayarlar:\n  Prefix: '&6[MT]'\n  Blok: OBSIDIAN\n  TekrarDoğmaSüresi: 1\n  ÇalmaKoruması: 1\n"
			+ "  MetinYazi: '&6Metin'\n  Can: 3\n  BlokYereDüşsün: true\n  MetinKesinceMesaj: true\n  Mesaj: ' %player% kırdı'\n"
			+ "Komutlar:\n- 'give %player% diamond'\nEsyalar:\n"
			+ "  Kilic:\n    Şans: 100\n    Material: DIAMOND_SWORD\n    Enchants: ['SHARPNESS:5', 'PROTECTION:4', 'UNBREAKING:3', 'SMITE:2']\n"
			+ "    DüşürünceMesajAtsın: true\n    Mesaj: '%player% kılıç buldu'\n    İsim: '&bKılıç'\n    İtemYereDüşsün: false\n"
			+ "  Zirh:\n    Şans: 100\n    Material: DIAMOND_CHESTPLATE\n    Enchants: []\n"
			+ "    DüşürünceMesajAtsın: false\n    Mesaj: 'zırh'\n    İsim: 'Zırh'\n    İtemYereDüşsün: true\n"
			+ "  Elmas:\n    Şans: -1\n    Material: DIAMOND_SWORD\n    Enchants: []\n"
			+ "    DüşürünceMesajAtsın: true\n    Mesaj: 'elmas'\n    İsim: 'Elmas'\n    İtemYereDüşsün: false\n";
	/**
	 * Opening lines of the hologram printed for the stone made from BEDROCK at 10 64 10.
	 */
	static final String METIN = "hologram world 10.5 69.0 10.5\n  0: §6Metin\n  1: \n";
	/**
	 * Full printout for an unbroken stone: 3 health, Aktif, an empty hitter line and number 1.
	 */
	static final String DOLU = METIN + "  2: §aBu metinin §c3 §acanı var\n  3: §aMetin Durumu: §lAktif\n  4: \n  5: §aMetin Numarası: #§61\n";

	final ByteArrayOutputStream cikti = new ByteArrayOutputStream();
	final PrintStream eski = System.out;
	Server server;

	@BeforeEach
	void temizle() throws Exception {
		// Deletes in reverse walk order so each file goes before its directory, because
		// File.delete cannot remove a non-empty directory; a leftover config.yml or data.yml would
		// carry state into the next test.
		if (new File("plugins").exists()) {
			try (Stream<Path> yollar = Files.walk(Path.of("plugins"))) {
				yollar.sorted(Comparator.reverseOrder()).forEach(yol -> yol.toFile().delete());
			}
		}
		// Autoflush and UTF-8 keep § and non-ASCII letters intact in the captured text.
		System.setOut(new PrintStream(cikti, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void geriAl() {
		System.setOut(eski);
	}

	void ayarYaz(String metinYazi) throws Exception {
		new File("plugins/MetinTasi").mkdirs();
		// Because '&6Metin' appears only in MetinYazi, the argument becomes the hologram title;
		// for example '&cYeni' prints as '§cYeni'.
		Files.writeString(Path.of("plugins/MetinTasi/config.yml"), AYAR.replace("&6Metin", metinYazi));
	}

	/**
	 * Builds a new Server and plugin instance each time, so calling it after server.stop reloads
	 * everything from disk, as a restart would.
	 */
	void ac() throws Exception {
		server = new Server();
		server.start();
	}

	String calistir(String... satirlar) {
		for (String satir : satirlar) {
			server.line(satir);
		}
		String yazilan = cikti.toString(StandardCharsets.UTF_8);
		cikti.reset();
		return yazilan;
	}

	YamlConfiguration data() {
		return YamlConfiguration.loadConfiguration(new File("plugins/MetinTasi/data.yml"));
	}

	@Test
	void ilkAcilistaAyarVeDataYazilir() throws Exception {
		ac();
		assertTrue(calistir().contains("Metin Taşı basariyla yüklendi."));
		server.stop();
		assertTrue(calistir().contains("Metin Taşı plugini basariyla silindi."));
		// With no ayarYaz, the jar's config.yml is copied byte for byte.
		assertEquals(new String(Main.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8),
				Files.readString(Path.of("plugins/MetinTasi/config.yml")));
		assertTrue(data().isConfigurationSection("Lokasyonlar"));
		assertEquals(0, data().get("count"));
	}

	@Test
	void egilerekKonanBedrockMetinOlur() throws Exception {
		ayarYaz("&6Metin");
		ac();
		// Only the sneaking placement counts: the plain BEDROCK at 30 stays as it is, while the
		// one at 10 64 10 gets OBSIDIAN at y 65 and a hologram.
		String yazilan = calistir("place Ali 30 64 30 BEDROCK", "place Ali 10 64 10 BEDROCK sneak", "holograms");
		assertFalse(yazilan.contains("block world 30 65 30"));
		assertTrue(yazilan.contains("block world 10 65 10 OBSIDIAN\n[Ali] §aMetin tası: \n§cX: 10 Y: 64 Z: 10 §aLokasyonuna kaydedildi!"));
		assertTrue(yazilan.contains(DOLU));
		// Keys start at MetinTaslari_0, while the hologram shows number 1 and count becomes 1.
		assertEquals(1, data().getConfigurationSection("Lokasyonlar").getKeys(false).size());
		assertEquals("world", data().get("Lokasyonlar.MetinTaslari_0.Dunya"));
		assertEquals(3, data().get("Lokasyonlar.MetinTaslari_0.MetinCan"));
		assertEquals(1, data().get("count"));
	}

	@Test
	void vuranOyuncuMetniTutar() throws Exception {
		ayarYaz("&6Metin");
		ac();
		calistir("place Ali 10 64 10 BEDROCK sneak", "place Ali 10 64 30 BEDROCK sneak");
		// Ali's first hit drops OBSIDIAN, but no AIR is printed, so the break was cancelled. Veli
		// is refused, and Ali cannot hit stone 1 while he holds stone 0.
		String yazilan = calistir("break Ali 10 65 10", "break Veli 10 65 10", "break Ali 10 65 30", "holograms");
		assertTrue(yazilan.startsWith("drop OBSIDIAN at 10 65 10\n[Veli] §cBu metine vuramazsın!"));
		assertTrue(yazilan.contains("[Ali] §cZaten başka bir metini kiriyorsun!"));
		assertTrue(yazilan.contains("  2: §aBu metinin §c2 §acanı var\n  3: §aMetin Durumu: §lAktif\n  4: §aBu metine sadece §cAli §avurabilir!"));
		assertFalse(yazilan.contains("AIR"));
		assertEquals(3, data().get("Lokasyonlar.MetinTaslari_1.MetinCan"));
		assertEquals("Ali", data().get("Lokasyonlar.MetinTaslari_0.KiranKisi"));
		// Nineteen ticks after Ali's hit, Veli is still refused. At 20 ticks he takes over, and
		// his creative-mode hit drops nothing.
		yazilan = calistir("tick 19", "break Veli 10 65 10", "tick 1", "gamemode creative Veli", "break Veli 10 65 10");
		assertTrue(yazilan.contains("[Veli] §cBu metine vuramazsın!"));
		assertFalse(yazilan.contains("drop"));
		assertEquals(1, data().get("Lokasyonlar.MetinTaslari_0.MetinCan"));
		assertEquals("Veli", data().get("Lokasyonlar.MetinTaslari_0.KiranKisi"));
		// After 20 more ticks Ali can hit stone 1, which he then holds, so stone 0 refuses him.
		assertEquals("drop OBSIDIAN at 10 65 30\n[Ali] §cZaten başka bir metini kiriyorsun!\ndrop OBSIDIAN at 10 65 30\n",
				calistir("tick 20", "break Ali 10 65 30", "break Ali 10 65 10", "break Ali 10 65 30"));
	}

	@Test
	void sonVurusOdulVerirVeMetinTekrarDogar() throws Exception {
		ayarYaz("&6Metin");
		ac();
		calistir("place Ali 10 64 10 BEDROCK sneak", "break Ali 10 65 10", "break Ali 10 65 10");
		// The third hit prints, in order: the drop, BEDROCK back in place, the broadcast,
		// lightning, the commands with %player% filled in, Kilic's message and item with its
		// enchantments mapped to Bukkit names, and the dropped Zirh. After 1199 ticks the stone is
		// still broken.
		String yazilan = calistir("break Ali 10 65 10", "tick 1199", "holograms");
		assertTrue(yazilan.startsWith("drop OBSIDIAN at 10 65 10\nblock world 10 65 10 BEDROCK\n[Broadcast] §6[MT] Ali kırdı\n"
				+ "lightning at 10 65 10\nUnknown command: give Ali diamond\n[Broadcast] §6[MT] Ali kılıç buldu\n"
				+ "Ali gets DIAMOND_SWORD \"§bKılıç\" DAMAGE_ALL 5 PROTECTION_ENVIRONMENTAL 4 DURABILITY 3 DAMAGE_UNDEAD 2\n"
				+ "drop DIAMOND_CHESTPLATE \"Zırh\" at 10 65 10\n" + METIN
				+ "  2: §cBu metin kırılmış!\n  3: §aMetin Durumu: §c§lKapalı\n"));
		assertFalse(yazilan.contains("Elmas"));
		// Health returns to 3 and the hitter is cleared at breaking time, not at respawn.
		assertEquals(3, data().get("Lokasyonlar.MetinTaslari_0.MetinCan"));
		assertNull(data().get("Lokasyonlar.MetinTaslari_0.KiranKisi"));
		// At tick 1200 the OBSIDIAN comes back and the full hologram is shown again.
		assertEquals("block world 10 65 10 OBSIDIAN\n[Broadcast] §6[MT] §aMetin taşı tekrardan doğdu!\n" + DOLU,
				calistir("tick 1", "holograms"));
	}

	@Test
	void bedrockKirilincaMetinSilinir() throws Exception {
		ayarYaz("&6Metin");
		ac();
		calistir("place Ali 10 64 10 BEDROCK sneak", "place Ali 10 63 10 OBSIDIAN");
		// Breaking the BEDROCK base removes the stone: the base, the stone and the block at 10 63
		// 10 all turn to AIR, and no hologram is left.
		assertEquals("[Ali] §aMetin tası lokasyonu basarıyla silindi!\nblock world 10 64 10 AIR\nblock world 10 65 10 AIR\nblock world 10 63 10 AIR\n",
				calistir("break Ali 10 64 10", "holograms"));
		assertEquals(0, data().getConfigurationSection("Lokasyonlar").getKeys(false).size());
		// Stones at the same x and z in world and world_nether stay separate: hits and deletion in
		// the nether leave the overworld stone whole.
		String yazilan = calistir("place Ali 10 64 10 BEDROCK sneak", "world Ali world_nether", "place Ali 10 64 30 BEDROCK sneak",
				"break Ali 10 65 30", "holograms", "break Ali 10 65 30", "break Ali 10 65 30", "holograms");
		assertTrue(yazilan.contains("30.5\n  0: §6Metin\n  1: \n  2: §aBu metinin §c2"));
		assertTrue(yazilan.contains("30.5\n  0: §6Metin\n  1: \n  2: §cBu metin kırılmış!"));
		assertEquals("[Ali] §aMetin tası lokasyonu basarıyla silindi!\nblock world_nether 10 64 30 AIR\nblock world_nether 10 65 30 AIR\n" + DOLU,
				calistir("break Ali 10 64 30", "holograms"));
	}

	@Test
	void reloadConfigYetkiIsterVeYanlisKullanimAnlatilir() throws Exception {
		ayarYaz("&6Metin");
		ac();
		calistir("place Ali 10 64 10 BEDROCK sneak");
		ayarYaz("&cYeni");
		// Without op, Veli is refused and the hologram keeps its old title.
		assertTrue(calistir("as Veli metintasi reload config", "holograms").startsWith("[Veli] §6[MT] §cYetersiz yetki!\n" + METIN));
		assertTrue(calistir("op Veli", "as Veli metintasi reload config", "holograms")
				.startsWith("[Veli] §6[MT] §aConfig başarıyla yenilendi!\nhologram world 10.5 69.0 10.5\n  0: §cYeni\n"));
		// Each malformed command prints both usage lines.
		assertEquals("§cKullanım: §4/metintasi reload config\n§cKullanım: §4/metintasi reload all\n".repeat(4),
				calistir("metintasi", "metintasi reload", "metintasi reload x", "metintasi foo bar"));
	}

	@Test
	void reloadAllMetinleriYenidenKurar() throws Exception {
		ayarYaz("&6Metin");
		ac();
		calistir("place Ali 10 64 10 BEDROCK sneak", "break Ali 10 65 10", "break Ali 10 65 10", "break Ali 10 65 10");
		ayarYaz("&cYeni");
		// reload all puts a broken stone back at once and rebuilds its hologram with the new
		// title.
		assertEquals("block world 10 65 10 OBSIDIAN\n§CTüm metin tasları yüklendi!\n§6[MT] §aHer şey başarıyla yenilendi!\n" + DOLU.replace("§6Metin", "§cYeni"),
				calistir("metintasi reload all", "holograms"));
	}

	@Test
	void yenidenAcilistaMetinlerGeriGelir() throws Exception {
		ayarYaz("&6Metin");
		ac();
		calistir("place Ali 10 64 10 BEDROCK sneak", "break Ali 10 65 10");
		server.stop();
		assertEquals(2, data().get("Lokasyonlar.MetinTaslari_0.MetinCan"));
		ac();
		String yazilan = calistir("holograms", "place Ali 30 64 30 BEDROCK sneak");
		// The new server's worlds start as AIR, so the plugin sets the base and stone blocks again
		// on enable.
		assertTrue(yazilan.contains("block world 10 64 10 BEDROCK\nblock world 10 65 10 OBSIDIAN\n§CTüm metin tasları yüklendi!\n" + DOLU));
		// count survives the restart, so the next stone gets MetinTaslari_1.
		assertEquals(30, data().get("Lokasyonlar.MetinTaslari_1.X"));
		assertEquals(2, data().get("count"));
	}
}
