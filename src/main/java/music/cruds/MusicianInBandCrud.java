/*
 * Configures a cross-table editor that links bands to musicians through a_musician_in_band, whose
 * id_band and id_musician columns match the keys of a_band and a_musician. It enables only VIEW
 * and EDIT, and it uses the main.title text both as the title and as the join title.
 */
package music.cruds;

import java.util.EnumSet;

import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.main.crosscrud.CrossCrud;
import jkcrud.main.crud.Crud;

import music.helpers.I18N;

/**
 * CrossCrud controler for table a_musician_in_band.
 */
public class MusicianInBandCrud extends CrossCrud {
    
    public MusicianInBandCrud(Config cfg, Crud parent) {
        super(cfg, parent);
        setUp();
    }
    
    private void setUp() {
        setCid("musician_in_band");
        setTitle(I18N.getString(this, "main.title"));
        addOptions(EnumSet.of(Option.VIEW, Option.EDIT));
        //Main values
        setMainTable("a_band");
        setMainKey("id_band");
        setMainValue("name");
        //Join values
        setJoinTable("a_musician");
        setJoinKey("id_musician");
        setJoinValue("surname");
        setJoinTitle(I18N.getString(this, "main.title"));
        //Cross values
        setCrossTable("a_musician_in_band");
        setCrossMainKey("id_band");
        setCrossJoinKey("id_musician");
    }

}
