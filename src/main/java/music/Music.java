/*
 * Builds the launcher window whose seven buttons each open a new CRUD screen. The band, album and
 * musician buttons sit in a data group. The genre, origin, instrument and status buttons sit in a
 * lookup group below it. This frame listens to every button and tells them apart by event source.
 * Each click builds a fresh Crud from the shared CFG and queues it on the Swing event thread,
 * which is also where the frame itself is shown, through run().
 */
package music;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jkcrud.db.Config;
import jkcrud.main.Composite;

import music.cruds.AlbumCrud;
import music.cruds.BandCrud;
import music.cruds.GenreCrud;
import music.cruds.InstrumentCrud;
import music.cruds.MusicianCrud;
import music.cruds.OriginCrud;
import music.cruds.StatusCrud;
import music.helpers.I18N;

public class Music extends JFrame implements Runnable, ActionListener {
	
	/**
	 * One Config built when the class loads and handed to every Crud opened here; BandCrud,
	 * GenreCrud and InstrumentCrud also pass this same instance to their inner Cruds.
	 */
	public static final Config CFG = new Config("music.resources.config");

	/**
	 * Pixel size used for both size and preferred size; resizing is turned off, so the window
	 * stays 420 by 200.
	 */
	public static final int FRAME_WIDTH = 420;
	public static final int FRAME_HEIGHT = 200;
	
	protected JPanel mainPanel;
	protected JPanel dataPanel;
	protected JPanel lookupPanel;
	protected JButton bandButton;
	protected JButton albumButton;
	protected JButton musicianButton;
	protected JButton genreButton;
	protected JButton originButton;
	protected JButton instrumentButton;
	protected JButton statusButton;
	
	/**
	 * Window properties are set first, then the panels are built; nothing is shown until run() is
	 * called.
	 */
	public Music() {
		initFrame();
		initComponents();
	}
	
	private void initFrame() {
		setTitle(I18N.getString(this, "main.title"));
		// Closing the launcher disposes this window instead of exiting the JVM.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(new Dimension(FRAME_WIDTH, FRAME_HEIGHT));
		setPreferredSize(new Dimension(FRAME_WIDTH, FRAME_HEIGHT));
		setResizable(false);
	}
	
	private void initComponents() {
		mainPanel = new JPanel();
		dataPanel = new JPanel();
		lookupPanel = new JPanel();
		// The vertical box puts the data group above the lookup group, and each group centres its
		// buttons in one row.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		dataPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		lookupPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		dataPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(10, 10, 10, 10),
			BorderFactory.createTitledBorder(I18N.getString(this, "data.title"))
		));
		// The top inset is 0 here while the data panel has 10 on every side, so the gap between
		// the stacked groups is only the data panel's 10 pixel bottom inset.
		lookupPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0, 10, 10, 10),
			BorderFactory.createTitledBorder(I18N.getString(this, "lookup.title"))
		));
		bandButton = new JButton(I18N.getString(this, "band.button"));
		albumButton = new JButton(I18N.getString(this, "album.button"));
		musicianButton = new JButton(I18N.getString(this, "musician.button"));
		genreButton = new JButton(I18N.getString(this, "genre.button"));
		originButton = new JButton(I18N.getString(this, "origin.button"));
		instrumentButton = new JButton(I18N.getString(this, "instrument.button"));
		statusButton = new JButton(I18N.getString(this, "status.button"));
		// Mnemonics are looked up by key like the labels, so each translation can choose its own
		// Alt shortcut.
		bandButton.setMnemonic(I18N.getChar(this, "band.mnemonic"));
		albumButton.setMnemonic(I18N.getChar(this, "album.mnemonic"));
		musicianButton.setMnemonic(I18N.getChar(this, "musician.mnemonic"));
		genreButton.setMnemonic(I18N.getChar(this, "genre.mnemonic"));
		originButton.setMnemonic(I18N.getChar(this, "origin.mnemonic"));
		instrumentButton.setMnemonic(I18N.getChar(this, "instrument.mnemonic"));
		statusButton.setMnemonic(I18N.getChar(this, "status.mnemonic"));
		dataPanel.add(bandButton);
		dataPanel.add(albumButton);
		dataPanel.add(musicianButton);
		lookupPanel.add(genreButton);
		lookupPanel.add(originButton);
		lookupPanel.add(instrumentButton);
		lookupPanel.add(statusButton);
		bandButton.addActionListener(this);
		albumButton.addActionListener(this);
		musicianButton.addActionListener(this);
		genreButton.addActionListener(this);
		originButton.addActionListener(this);
		instrumentButton.addActionListener(this);
		statusButton.addActionListener(this);
		mainPanel.add(dataPanel);
		mainPanel.add(lookupPanel);
		add(mainPanel);
	}

	/**
	 * JButton keeps Object.equals, so each test is an identity check. For example, a genreButton
	 * click creates a new GenreCrud, and a second click creates another instance instead of
	 * reusing the first.
	 */
	public void actionPerformed(ActionEvent ae) {
		Composite composite = null;
		Object source = ae.getSource();
		if (source.equals(bandButton)) {
			composite = new BandCrud(Music.CFG);
		} else if (source.equals(albumButton)) {
			composite = new AlbumCrud(Music.CFG);
		} else if (source.equals(musicianButton)) {
			composite = new MusicianCrud(Music.CFG);
		} else if (source.equals(genreButton)) {
			composite = new GenreCrud(Music.CFG);
		} else if (source.equals(originButton)) {
			composite = new OriginCrud(Music.CFG);
		} else if (source.equals(instrumentButton)) {
			composite = new InstrumentCrud(Music.CFG);
		} else if (source.equals(statusButton)) {
			composite = new StatusCrud(Music.CFG);
		} else {
			// Reached only if this listener is attached to some other component; the text comes
			// from the invalidInstance message key.
			throw new IllegalArgumentException(I18N.getMessage("invalidInstance"));
		}
		// The Composite is cast to Runnable and queued, so the new screen's run executes on the
		// event dispatch thread after this handler returns.
		EventQueue.invokeLater((Runnable) composite);
	}

	public void run() {
		setVisible(true);
	}

	/**
	 * The constructor runs on the calling thread; only run(), and so setVisible, is queued to the
	 * event dispatch thread.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Music());
	}
}
