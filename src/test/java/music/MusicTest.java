/*
 * The launcher and the list screens that it opens, with their filters.
 */
package music;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import music.cruds.AlbumCrud;
import music.cruds.BandCrud;
import music.helpers.I18N;

/**
 * Tests the launcher's buttons and the list filters of the band and album screens.
 */
class MusicTest {

	@Test
	void launcherButtonOpensTheBandScreenListingItsRows() throws Exception {
		String band = Swing.unique("Launched ");
		Swing.insert("a_band", "id_band", "name", band);
		Music music = new Music();
		// Music is a Runnable that builds the launcher, so it is run on the event thread.
		EventQueue.invokeAndWait(music);
		assertEquals(3, music.dataPanel.getComponentCount());
		assertEquals(4, music.lookupPanel.getComponentCount());
		assertEquals('B', music.bandButton.getMnemonic());
		EventQueue.invokeAndWait(music.bandButton::doClick);
		// An empty task queued after the click runs only once the events the click queued are
		// done, so the band screen has been shown before it is searched for.
		EventQueue.invokeAndWait(() -> {});
		Frame screen = Arrays.stream(Frame.getFrames())
				.filter(frame -> frame.isVisible() && frame.getTitle().equals(I18N.getString(BandCrud.class, "main.title")))
				.findFirst().orElseThrow();
		Swing.find(screen, JTextField.class, "name").setText(band);
		Swing.find(screen, JButton.class, "Filter").doClick();
		JTable table = Swing.find(screen, JTable.class, null);
		// The name is unique, so the filter should leave exactly this band.
		assertEquals(1, table.getRowCount());
		assertEquals(band, table.getValueAt(0, 0));
		// Both windows are disposed so that later tests do not find them among the visible frames.
		music.dispose();
		screen.dispose();
	}

	@Test
	void filtersNarrowTheListAndYearsShowAsFourDigits() {
		String name = Swing.unique("Filtered ");
		String origin = Swing.unique("Origin ");
		Object idOrigin = Swing.insert("a_origin", "id_origin", "name", origin);
		// Band A has an origin, both years and status 3; band B has no origin or year_to, so their
		// cells show as empty strings.
		Swing.insert("a_band", "id_band", "name, id_origin, year_from, year_to, id_status", name + " A", idOrigin, 1970, 1980, 3);
		Object idB = Swing.insert("a_band", "id_band", "name, year_from, id_status", name + " B", 1990, 1);
		Swing.insert("a_album", "id_album", "name, id_band, year_released", name + " album", idB, 1994);
		BandCrud bands = new BandCrud(Music.CFG);
		JPanel panel = bands.panel();
		JTable table = Swing.find(panel, JTable.class, null);
		// Both bands only start with name, so the name filter must match a prefix, not the whole
		// value, to list two rows.
		Swing.find(panel, JTextField.class, "name").setText(name);
		bands.refresh();
		assertEquals(2, table.getRowCount());
		// The test expects A in the first row, with years shown as four digits such as "1970".
		assertEquals(Arrays.asList(name + " A", origin, "1970", "1980"), rowOf(table, 0));
		// With ">" and 1980, A's 1970 drops out, which leaves B's 1990.
		Swing.choose(panel, "year_from.operator", ">");
		Swing.find(panel, JTextField.class, "year_from").setText("1980");
		bands.refresh();
		assertEquals(Arrays.asList(name + " B", "", "1990", ""), rowOf(table, 0));
		// Clearing the text removes the year condition even though the operator stays ">", so only
		// the status filter applies.
		Swing.find(panel, JTextField.class, "year_from").setText("");
		Swing.choose(panel, "id_status", "split up");
		bands.refresh();
		assertEquals(1, table.getRowCount());
		assertEquals(name + " A", table.getValueAt(0, 0));
		AlbumCrud albums = new AlbumCrud(Music.CFG);
		panel = albums.panel();
		// The album list is filtered by the band select, and its row shows the album name, the
		// band's name and the release year.
		Swing.choose(panel, "id_band", name + " B");
		albums.refresh();
		table = Swing.find(panel, JTable.class, null);
		assertEquals(Arrays.asList(name + " album", name + " B", "1994"), rowOf(table, 0));
	}

	/**
	 * Reads the row's values in column order; assertNotNull fails early with a clear assertion
	 * when no table was found.
	 */
	private static java.util.List<Object> rowOf(JTable table, int row) {
		assertNotNull(table);
		return java.util.stream.IntStream.range(0, table.getColumnCount()).mapToObj(column -> table.getValueAt(row, column)).toList();
	}
}
