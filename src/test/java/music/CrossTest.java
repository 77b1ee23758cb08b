/*
 * The genres and musicians of a band, and the bands of a genre and of a musician, linked through
 * the cross tables from either side.
 */
package music;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jkcrud.enums.Option;
import music.cruds.BandCrud;
import music.cruds.GenreCrud;
import music.cruds.MusicianCrud;

/**
 * Each test links rows from one screen, saves, and checks both the other side's detail screen and
 * the cross table, so a link stored on only one side would fail.
 */
class CrossTest {

	/**
	 * Swing.find also matches a check box by its text, so the label here is the genre or band name
	 * the box shows; a missing box ends in a NullPointerException.
	 */
	private static void tick(Container form, String label, boolean ticked) {
		Swing.find(form, JCheckBox.class, label).setSelected(ticked);
	}

	/**
	 * Every level, recursive calls included, first needs an unnamed JLabel somewhere below it, or
	 * it answers false at once; below that, only a label whose text equals the given text exactly
	 * counts.
	 */
	private static boolean shows(Container panel, String text) {
		return Swing.find(panel, JLabel.class, null) != null && Arrays.stream(panel.getComponents()).anyMatch(
				component -> component instanceof JLabel label && text.equals(label.getText()) || component instanceof Container inner && shows(inner, text));
	}

	/**
	 * Takes the first column of each row, in the order Config.query returns them; for example, one
	 * remaining link gives a one-element list holding its key.
	 */
	private static List<Object> linked(String sql, Object id) {
		return Swing.rows(sql, id).stream().map(row -> row.values().iterator().next()).toList();
	}

	@Test
	void genresTickedOnABandShowOnBothSidesAndUntickingRemovesOneLink() {
		// The timestamp suffix keeps the check box labels and names from matching rows left by
		// earlier runs.
		String name = Swing.unique("Crossed ");
		// Swing.insert finds the new key again by the first column's value, so the names must be
		// unique.
		Object band = Swing.insert("a_band", "id_band", "name", name);
		Object rock = Swing.insert("a_genre", "id_genre", "name", name + " rock");
		Object jazz = Swing.insert("a_genre", "id_genre", "name", name + " jazz");
		BandCrud bands = new BandCrud(Music.CFG);
		Container form = bands.form(Option.EDIT, band);
		tick(form, name + " rock", true);
		tick(form, name + " jazz", true);
		// Saving the edit form is what writes the ticked genres into a_genre_in_band.
		bands.save(Option.EDIT, band);
		Container detail = bands.detail(band);
		assertTrue(shows(detail, name + " rock") && shows(detail, name + " jazz"));
		GenreCrud genres = new GenreCrud(Music.CFG);
		assertTrue(shows(genres.detail(rock), name) && shows(genres.detail(jazz), name));
		// The form is reopened so the ticks come from the stored links rather than the previous
		// form's state.
		form = bands.form(Option.EDIT, band);
		assertTrue(Swing.find(form, JCheckBox.class, name + " rock").isSelected());
		tick(form, name + " rock", false);
		bands.save(Option.EDIT, band);
		// List.of(jazz) must equal the result exactly, so a leftover rock link or a duplicate jazz
		// link fails here.
		assertEquals(List.of(jazz), linked("SELECT id_genre FROM a_genre_in_band WHERE id_band = ?", band));
		assertFalse(shows(genres.detail(rock), name));
	}

	@Test
	void bandsOfAMusicianAreLinkedFromTheMusicianAndUnlinkedFromTheBand() {
		// The one name serves as the instrument's name, the musician's surname and the prefix of
		// both bands.
		String name = Swing.unique("Member ");
		Object instrument = Swing.insert("a_instrument", "id_instrument", "name", name);
		// The key is looked up by surname, the first listed column, which is why name comes first
		// among the values.
		Object musician = Swing.insert("a_musician", "id_musician", "surname, name, id_instrument, date_birth", name, "Ann", instrument, "1970-05-06");
		Object first = Swing.insert("a_band", "id_band", "name", name + " first");
		Object second = Swing.insert("a_band", "id_band", "name", name + " second");
		MusicianCrud musicians = new MusicianCrud(Music.CFG);
		Container form = musicians.form(Option.EDIT, musician);
		tick(form, name + " first", true);
		tick(form, name + " second", true);
		musicians.save(Option.EDIT, musician);
		BandCrud bands = new BandCrud(Music.CFG);
		// Exact matching means the band's own name, such as name + " first", does not count; the
		// musician must appear under the bare surname.
		assertTrue(shows(bands.detail(first), name) && shows(bands.detail(second), name));
		form = bands.form(Option.EDIT, second);
		// On the band form the musician's check box is labelled by that same surname.
		tick(form, name, false);
		bands.save(Option.EDIT, second);
		assertEquals(List.of(first), linked("SELECT id_band FROM a_musician_in_band WHERE id_musician = ?", musician));
		Container detail = musicians.detail(musician);
		assertTrue(shows(detail, name + " first") && !shows(detail, name + " second"));
	}
}
