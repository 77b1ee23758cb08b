/*
 * Detail, edit, add and delete through the music cruds, with their validators, decorators and
 * inner screens.
 */
package music;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import jkcrud.enums.Option;
import jkcrud.main.crud.Crud;
import music.cruds.AlbumCrud;
import music.cruds.BandCrud;
import music.cruds.GenreCrud;
import music.cruds.InstrumentCrud;
import music.cruds.MusicianCrud;
import music.cruds.OriginCrud;
import music.cruds.StatusCrud;
import music.helpers.I18N;

/**
 * Each test drives a crud's form, detail or panel directly and checks the database through
 * Swing.rows.
 */
class CrudTest {

	/**
	 * Text components are matched only by component name, never by visible text; a missing field
	 * throws a NullPointerException.
	 */
	private static void type(Container form, String name, String text) {
		Swing.find(form, JTextComponent.class, name).setText(text);
	}

	/**
	 * Unlike the CrossTest version, this one has no unnamed-label precondition; it simply searches
	 * all nested containers for an exact label text.
	 */
	private static boolean shows(Container panel, String text) {
		return Arrays.stream(panel.getComponents()).anyMatch(component -> component instanceof JLabel label && text.equals(label.getText())
				|| component instanceof Container inner && shows(inner, text));
	}

	@Test
	void bandIsAddedEditedShownWithItsAlbumCountAndDeleted() {
		String name = Swing.unique("Band ");
		String origin = Swing.unique("Origin ");
		// The origin must exist before the form is built, or the select would not offer it and
		// Swing.choose would throw an AssertionError.
		Swing.insert("a_origin", "id_origin", "name", origin);
		BandCrud crud = new BandCrud(Music.CFG);
		JPanel form = crud.form(Option.ADD, null);
		type(form, "name", name);
		Swing.choose(form, "id_origin", origin);
		Swing.choose(form, "year_from", "1975");
		Swing.choose(form, "year_to", "1999");
		type(form, "website", "https://band.example.org");
		// save returns null on success and the failing validator's message otherwise, as the
		// refusal test relies on.
		assertNull(crud.save(Option.ADD, null));
		Object id = Swing.id("a_band", "id_band", "name", name);
		form = crud.form(Option.EDIT, id);
		assertEquals("https://band.example.org", Swing.find(form, JTextComponent.class, "website").getText());
		// The year is read back from the select's shown item, so it must come back as 1975 and not
		// as a date.
		assertEquals("1975", Swing.find(form, JComboBox.class, "year_from").getSelectedItem().toString());
		type(form, "name", name + " edited");
		assertNull(crud.save(Option.EDIT, id));
		// The alias y makes "y" the map key, since Config.query keys each value by column label.
		Map<String, Object> row = Swing.rows("SELECT name, YEAR(year_to) AS y FROM a_band WHERE id_band = ?", id).get(0);
		assertEquals(Arrays.asList(name + " edited", 1999), Arrays.asList(row.get("name"), row.get("y")));
		Swing.insert("a_album", "id_album", "name, id_band", name + " one", id);
		Swing.insert("a_album", "id_album", "name, id_band", name + " two", id);
		JPanel detail = crud.detail(id);
		// "2" is the album count shown for the two albums inserted just above.
		assertTrue(shows(detail, "https://band.example.org") && shows(detail, origin) && shows(detail, "2"));
		// The albums are removed through Config, not the crud, before the band itself is deleted.
		Music.CFG.update("DELETE FROM a_album WHERE id_band = ?", List.of(id));
		crud.delete(id);
		assertTrue(Swing.rows("SELECT 1 FROM a_band WHERE id_band = ?", id).isEmpty());
	}

	/**
	 * The same form is saved three times, and each refusal leaves the typed values in place for
	 * the next attempt.
	 */
	@Test
	void bandWithEmptyNameOrBadWebsiteIsRefusedAndBlanksAreStoredAsNull() {
		String name = Swing.unique("Checked ");
		BandCrud crud = new BandCrud(Music.CFG);
		JPanel form = crud.form(Option.ADD, null);
		type(form, "website", "no url");
		// The website is already invalid, yet the name message comes first, so the name check runs
		// before the URL check.
		assertEquals(I18N.getMessage("nameNotEmpty"), crud.save(Option.ADD, null));
		type(form, "name", name);
		assertEquals(I18N.getMessage("isCorrectUrl"), crud.save(Option.ADD, null));
		// A refused save must write nothing.
		assertTrue(Swing.rows("SELECT 1 FROM a_band WHERE name = ?", name).isEmpty());
		// A blank website must pass the URL check and be stored as NULL, which the null decorator
		// provides.
		type(form, "website", " ");
		// Choosing "" only works if year_to's select offers a blank choice; otherwise choose
		// throws.
		Swing.choose(form, "year_to", "");
		assertNull(crud.save(Option.ADD, null));
		Map<String, Object> row = Swing.rows("SELECT website, year_to, year_from FROM a_band WHERE name = ?", name).get(0);
		assertNull(row.get("website"));
		assertNull(row.get("year_to"));
		// year_from was never chosen, yet the test expects it to be stored with a value.
		assertNotNull(row.get("year_from"));
	}

	/**
	 * The album is added from inside the band's edit form, and the new album must take that form's
	 * band.
	 */
	@Test
	void albumAddedInsideTheBandsEditBelongsToThatBand() throws Exception {
		String band = Swing.unique("Parent ");
		Object id = Swing.insert("a_band", "id_band", "name", band);
		Object other = Swing.insert("a_band", "id_band", "name", band + " other");
		// An album of another band ensures that the empty inner list below is filtered by band,
		// not just empty.
		Swing.insert("a_album", "id_album", "name, id_band", band + " elsewhere", other);
		JPanel form = new BandCrud(Music.CFG).form(Option.EDIT, id);
		JTabbedPane tabs = Swing.find(form, JTabbedPane.class, null);
		Container albums = (Container) tabs.getComponentAt(tabs.indexOfTab(I18N.getString(BandCrud.class, "inner.album")));
		assertEquals(0, Swing.find(albums, JTable.class, null).getRowCount());
		// The click opens a new window, so it runs on the event thread and waits for that thread
		// to finish.
		EventQueue.invokeAndWait(Swing.find(albums, JButton.class, "Add")::doClick);
		// The album window is found by its translated title among the visible frames; orElseThrow
		// fails the test if none opened.
		Frame window = Arrays.stream(Frame.getFrames()).filter(frame -> frame.isVisible()
				&& frame.getTitle().equals(I18N.getString(AlbumCrud.class, "main.title"))).findFirst().orElseThrow();
		// The band select arrives preset to the parent band.
		assertEquals(band, Swing.find(window, JComboBox.class, "id_band").getSelectedItem().toString());
		type(window, "name", band + " inside");
		EventQueue.invokeAndWait(Swing.find(window, JButton.class, "Save")::doClick);
		assertEquals(id, Swing.rows("SELECT id_band FROM a_album WHERE name = ?", band + " inside").get(0).get("id_band"));
		// After the save, the inner list must show the new album without being reopened.
		assertEquals(1, Swing.find(albums, JTable.class, null).getRowCount());
	}

	/**
	 * Name and instrument are filled, so the missing surname is the only possible reason for the
	 * refusal.
	 */
	@Test
	void musicianWithoutSurnameIsRefused() {
		String name = Swing.unique("Nameless ");
		Swing.insert("a_instrument", "id_instrument", "name", name);
		MusicianCrud crud = new MusicianCrud(Music.CFG);
		JPanel form = crud.form(Option.ADD, null);
		type(form, "name", name);
		Swing.choose(form, "id_instrument", name);
		assertEquals(I18N.getMessage("surnameNotEmpty"), crud.save(Option.ADD, null));
		assertTrue(Swing.rows("SELECT 1 FROM a_musician WHERE name = ?", name).isEmpty());
	}

	@Test
	void lookupsAreAddedAndEditedButNotDeletedAndStatusOnlyShown() {
		// The three lookup cruds share one add, edit and buttons check.
		for (Crud crud : List.of(new OriginCrud(Music.CFG), new GenreCrud(Music.CFG), new InstrumentCrud(Music.CFG))) {
			// For example, OriginCrud gives "origin", hence the table a_origin and the key
			// id_origin.
			String table = crud.getClass().getSimpleName().replace("Crud", "").toLowerCase();
			String name = Swing.unique(table + " ");
			// The form is not kept; save then reads the form this crud built last, so form must be
			// called before save.
			type(crud.form(Option.ADD, null), "name", name);
			assertNull(crud.save(Option.ADD, null));
			Object id = Swing.id("a_" + table, "id_" + table, "name", name);
			type(crud.form(Option.EDIT, id), "name", name + " edited");
			assertNull(crud.save(Option.EDIT, id));
			// The edited name still resolves to the same key, so the edit updated the row in place
			// and inserted none.
			assertEquals(id, Swing.id("a_" + table, "id_" + table, "name", name + " edited"));
			JPanel panel = crud.panel();
			assertNotNull(Swing.find(panel, JButton.class, "Edit"));
			assertNull(Swing.find(panel, JButton.class, "Delete"));
		}
		StatusCrud status = new StatusCrud(Music.CFG);
		JPanel panel = status.panel();
		assertNotNull(Swing.find(panel, JButton.class, "Detail"));
		assertNull(Swing.find(panel, JButton.class, "Edit"));
		assertNull(Swing.find(panel, JButton.class, "Add"));
		// The test assumes a status row with key 3 labelled "split up" exists, as MusicTest also
		// does.
		assertTrue(shows(status.detail(3), "split up"));
	}
}
