/*
 * Stands in for the jkcrud library: what a Crud and a CrossCrud share, so that either can be the
 * inner screen of a parent Crud's detail and edit.
 */
package jkcrud.main;

import java.util.EnumSet;

import javax.swing.JComponent;

import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.main.crud.Crud;

public abstract class Composite {

	protected final Config config;
	protected final Crud parent;
	protected final EnumSet<Option> options = EnumSet.noneOf(Option.class);
	protected String cid;
	protected String title;
	/** The column that holds the parent row's key, set when this is added as an inner screen. */
	protected String link;

	protected Composite(Config config, Crud parent) {
		this.config = config;
		this.parent = parent;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void addOptions(EnumSet<Option> options) {
		this.options.addAll(options);
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * The screen shown in a tab of the parent row's detail (DETAIL) or edit (EDIT).
	 */
	public abstract JComponent getInnerPanel(Option mode, Object parentKey);

	/**
	 * Saves what the inner screen of the parent row's edit holds, when that edit is saved.
	 */
	public void saveInner(Object parentKey) {
	}
}
