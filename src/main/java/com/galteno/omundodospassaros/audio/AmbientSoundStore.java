/*
 * Builds seventeen ambient-sound holders, with ids -1 down to -17, from the host activity's views
 * and string resources, and reads and writes their rows in SQLite. The constructor fills the list
 * at once, so later calls all see the same holders. loadItems then fills in the enabled flag of
 * each holder from table SONS_ADICIONAIS_PADRAO. insertItem seeds rows into that table, and
 * insertLicenses adds licence lines to LICENCA_SONS_ADICIONAIS_PADRAO, keyed by the holder's id.
 * Errors in the insert and enabled-query methods are caught and logged only when
 * Config.debugLogging is set.
 */
package com.galteno.omundodospassaros.audio;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.database.DatabaseHelper;
import com.galteno.omundodospassaros.model.BirdViewHolder;
import com.galteno.omundodospassaros.utils.StringResources;

import java.util.ArrayList;

/**
 * Builds the list of additional ambient sounds with their views and stores
 * their enabled state and licence lines in the SQLite database.
 */
public class AmbientSoundStore {

    /**
     * Serves both the string lookups and the findViewById calls in populateItems.
     */
    private Activity activity;
    /**
     * Created once per store; each database method below opens its own database handle through it.
     */
    private DatabaseHelper dbHelper;
	/**
	 * Public and returned as-is by loadItems, so callers and this class share and change the same
	 * holder objects, in id order -1 down to -17.
	 */
	public ArrayList<BirdViewHolder> items = new ArrayList<BirdViewHolder>();

	/**
	 * Views are looked up in the activity's current layout, so the content view must be set before
	 * this runs. Otherwise findViewById returns null and the holders get null views.
	 */
	public AmbientSoundStore(Activity activity) {
        this.activity = activity;
        this.dbHelper = new DatabaseHelper(activity);
        populateItems();
	}

    /**
     * The first four holders pass true and a null lock view. The other thirteen pass false and a
     * lock ImageView. The third string equals the resource key except for -13
     * ("adicional_mar_ondas") and -16 ("adicional_trovoes"). Only the constructor calls this;
     * calling it again would append a second set of seventeen.
     */
    private void populateItems() {
        items.add(new BirdViewHolder(-1,
                StringResources.getString(activity, "adicional_cascata"),
                "adicional_cascata", true, "adicional_cascata",
                (LinearLayout) activity.findViewById(R.id.linear_cascata),
                null,
                (ImageView) activity.findViewById(R.id.imageViewCascata),
                (SeekBar) activity.findViewById(R.id.volume_cascata),
                "CASCATA",
                null
        ));

        items.add(new BirdViewHolder(-2,
                StringResources.getString(activity, "adicional_fogueira"),
                "adicional_fogueira", true, "adicional_fogueira",
                (LinearLayout) activity.findViewById(R.id.linear_fogo),
                null,
                (ImageView) activity.findViewById(R.id.imageViewFogo),
                (SeekBar) activity.findViewById(R.id.volume_fogueira),
                "FOGO",
                null
        ));

        items.add(new BirdViewHolder(-3,
                StringResources.getString(activity, "adicional_rio"),
                "adicional_rio", true, "adicional_rio",
                (LinearLayout) activity.findViewById(R.id.linear_rio),
                null,
                (ImageView) activity.findViewById(R.id.imageViewRio),
                (SeekBar) activity.findViewById(R.id.volume_riacho),
                "RIO",
                null
        ));

        items.add(new BirdViewHolder(-4,
                StringResources.getString(activity, "adicional_chuva"),
                "adicional_chuva", true, "adicional_chuva",
                (LinearLayout) activity.findViewById(R.id.linear_chuva),
                null,
                (ImageView) activity.findViewById(R.id.imageViewChuva),
                (SeekBar) activity.findViewById(R.id.volume_chuva),
                "CHUVA",
                null
        ));

        // Ids -5 and -15 use the same title, file name, views and "VENTO" tag.
        items.add(new BirdViewHolder(-5,
                StringResources.getString(activity, "adicional_vento"),
                "adicional_vento", false, "adicional_vento",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_vento),
                (ImageView) activity.findViewById(R.id.lock_vento),
                (ImageView) activity.findViewById(R.id.imageViewr_adicional_vento),
                (SeekBar) activity.findViewById(R.id.volumer_adicional_vento),
                "VENTO",
                null
        ));

        items.add(new BirdViewHolder(-6,
                StringResources.getString(activity, "adicional_floresta_passaros"),
                "adicional_floresta_passaros", false, "adicional_floresta_passaros",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_passaros_floresta),
                (ImageView) activity.findViewById(R.id.lock_passaros_floresta),
                (ImageView) activity.findViewById(R.id.imageView_adicional_passaros_floresta),
                (SeekBar) activity.findViewById(R.id.volume_cascata_adicional_passaros_floresta),
                "FLORESTA_PASSAROS",
                null
        ));

        items.add(new BirdViewHolder(-7,
                StringResources.getString(activity, "adicional_chocalho"),
                "adicional_chocalho", false, "adicional_chocalho",
                (LinearLayout) activity.findViewById(R.id.linear_chocalho),
                (ImageView) activity.findViewById(R.id.lock_chocalho),
                (ImageView) activity.findViewById(R.id.imageViewChocalho),
                (SeekBar) activity.findViewById(R.id.volume_chocalho),
                "CHOCALHO",
                null
        ));

        items.add(new BirdViewHolder(-8,
                StringResources.getString(activity, "adicional_grilo"),
                "adicional_grilo", false, "adicional_grilo",
                (LinearLayout) activity.findViewById(R.id.linear_grilo),
                (ImageView) activity.findViewById(R.id.lock_grilo),
                (ImageView) activity.findViewById(R.id.imageViewGrilo),
                (SeekBar) activity.findViewById(R.id.volume_grilo),
                "GRILO",
                null
        ));

        items.add(new BirdViewHolder(-9,
                StringResources.getString(activity, "adicional_floresta"),
                "adicional_floresta", false, "adicional_floresta",
                (LinearLayout) activity.findViewById(R.id.linear_floresta),
                (ImageView) activity.findViewById(R.id.lock_floresta),
                (ImageView) activity.findViewById(R.id.imageViewGrioFloresta),
                (SeekBar) activity.findViewById(R.id.volume_floresta),
                "FLORESTA",
                null
        ));

        items.add(new BirdViewHolder(-10,
                StringResources.getString(activity, "adicional_gaivota"),
                "adicional_gaivota", false, "adicional_gaivota",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_gaivota),
                (ImageView) activity.findViewById(R.id.lock_gaivota),
                (ImageView) activity.findViewById(R.id.imageViewGaivota),
                (SeekBar) activity.findViewById(R.id.volume__adicional_gaivota),
                "GAIVOTA",
                null
        ));

        items.add(new BirdViewHolder(-11,
                StringResources.getString(activity, "adicional_violao"),
                "adicional_violao", false, "adicional_violao",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_violao),
                (ImageView) activity.findViewById(R.id.lock_violao),
                (ImageView) activity.findViewById(R.id.imageView_adicional_violao),
                (SeekBar) activity.findViewById(R.id.volume_adicional_violao),
                "VIOLAO",
                null
        ));

        items.add(new BirdViewHolder(-12,
                StringResources.getString(activity, "adicional_coruja"),
                "adicional_coruja", false, "adicional_coruja",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_coruja),
                (ImageView) activity.findViewById(R.id.lock_coruja),
                (ImageView) activity.findViewById(R.id.imageView_adicional_coruja),
                (SeekBar) activity.findViewById(R.id.volume_adicional_coruja),
                "CORUJA",
                null
        ));

        items.add(new BirdViewHolder(-13,
                StringResources.getString(activity, "adicional_mar"),
                "adicional_mar_ondas", false, "adicional_mar",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_mar),
                (ImageView) activity.findViewById(R.id.lock_mar),
                (ImageView) activity.findViewById(R.id.imageView_adicional_mar),
                (SeekBar) activity.findViewById(R.id.volume__adicional_mar),
                "MAR",
                null
        ));

        items.add(new BirdViewHolder(-14,
                StringResources.getString(activity, "adicional_sinos"),
                "adicional_sinos", false, "adicional_sinos",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_sinos),
                (ImageView) activity.findViewById(R.id.lock_sinos),
                (ImageView) activity.findViewById(R.id.imageViewr_adicional_sinos),
                (SeekBar) activity.findViewById(R.id.volumer_adicional_sinos),
                "SINOS",
                null
        ));

        // As a separate holder, -15 gets its own enabled query in loadItems and its own row when
        // passed to insertItem, even though it shares -5's views.
        items.add(new BirdViewHolder(-15,
                StringResources.getString(activity, "adicional_vento"),
                "adicional_vento", false, "adicional_vento",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_vento),
                (ImageView) activity.findViewById(R.id.lock_vento),
                (ImageView) activity.findViewById(R.id.imageViewr_adicional_vento),
                (SeekBar) activity.findViewById(R.id.volumer_adicional_vento),
                "VENTO",
                null
        ));

        items.add(new BirdViewHolder(-16,
                StringResources.getString(activity, "adicional_trovao"),
                "adicional_trovoes", false, "adicional_trovao",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_trovao),
                (ImageView) activity.findViewById(R.id.lock_trovao),
                (ImageView) activity.findViewById(R.id.imageViewr_adicional_trovao),
                (SeekBar) activity.findViewById(R.id.volumer_adicional_trovao),
                "TROVAO",
                null
        ));

        items.add(new BirdViewHolder(-17,
                StringResources.getString(activity, "adicional_lago"),
                "adicional_lago", false, "adicional_lago",
                (LinearLayout) activity.findViewById(R.id.linear_adicional_lago),
                (ImageView) activity.findViewById(R.id.lock_lago),
                (ImageView) activity.findViewById(R.id.imageViewr_adicional_lago),
                (SeekBar) activity.findViewById(R.id.volumer_adicional_lago),
                "LAGO",
                null
        ));
    }

	/**
	 * Items already enabled stay enabled; only disabled ones take the stored flag, so this can
	 * turn items on but never off.
	 */
	public ArrayList<BirdViewHolder> loadItems() {
		// Only holders built disabled (ids -5 to -17) reach the query; ids -1 to -4 start enabled
		// and are never looked up.
		for (BirdViewHolder birdViewHolder : items) {
			if (!birdViewHolder.isEnabled()) {
                // Each disabled item costs one database query, so up to 17 per call.
                birdViewHolder.setEnabled(queryEnabled(birdViewHolder));
			}
		}
		// The field itself is returned, not a copy, so later changes by the caller show up in this
		// store.
		return items;
	}



	/**
	 * Writes one default row; the id comes from getId, so inserting the same item twice
	 * repeats the id.
	 */
	public long insertItem(BirdViewHolder item) {
		// Declared outside the try so that the finally block can reach the handle.
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// The id is the holder's negative id, and queryEnabled later looks it up by the same
			// value.
			values.put("id", item.getId());
			values.put("nome", item.getTitle());
			// Column keys must match the table's spelling exactly, here aqruivo.
			values.put("aqruivo", item.getFileName());
			values.put("icone", item.getIconName());
			// The boolean is stored as 1 or 0; queryEnabled counts a row as enabled only when it
			// reads exactly 1.
			values.put("habilitado", item.isEnabled() ? 1 : 0);

			// SQLiteDatabase.insert returns -1 instead of throwing when a row is rejected, and
			// that result is discarded here. So a repeated id does not reach the catch block.
			db.insert("SONS_ADICIONAIS_PADRAO", null, values);

			db.close();
		} catch (Throwable e) {
			if (Config.debugLogging) {
				Log.e("[CANTOS BRASIL]", String.valueOf(e.getMessage()));
			}
		} finally {
			db.close();
		}
		// The holder's int id, widened to long, is returned whether or not the insert succeeded;
		// it is meant to be passed as itemId to insertLicenses.
		return item.getId();
	}

	/**
	 * Turns each licence line into one or two rows for itemId, in array order. A null array opens
	 * the database but writes nothing.
	 */
	public void insertLicenses(long itemId, String[] licenses){
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			if(licenses!=null){
				// Each line is sorted into one of three shapes: a bare bracketed link, text
				// followed by a bracketed link, or plain text.
				for(int i=0; i<licenses.length; i++){
					String line = licenses[i];
					// The link row has every square bracket in the line removed, not just the
					// outer pair; for example "[httpX]" is stored as "httpX".
					if(line.startsWith("[http")){
						ContentValues values = new ContentValues();
						values.put("id_item_padrao", itemId);
						String current = line.replace("[", "");
						current = current.replace("]","");
						values.put("linha_licenca", current);
						values.put("is_link", 1);
						db.insert("LICENCA_SONS_ADICIONAIS_PADRAO", null, values);
					}else if(line.indexOf("[")>=0 && line.indexOf("]")>=0){
						// "text [link]" is stored as a text row followed by a link row
						String text = line.substring(0,line.indexOf("[")-1);
						// For "Licence text [ref]", the bracket is at index 13, so the text is the
						// first 12 characters, "Licence text". The character just before the
						// bracket is dropped, and url is "[ref]", stripped to "ref".
						String url = line.substring(line.indexOf("["));
						url = url.replace("[", "");
						url = url.replace("]","");
						ContentValues values = new ContentValues();
						values.put("id_item_padrao", itemId);
						// Both parts are trimmed here, while plain lines in the last branch are
						// stored untrimmed.
						values.put("linha_licenca", text.trim());
						values.put("is_link", 0);
						db.insert("LICENCA_SONS_ADICIONAIS_PADRAO", null, values);
						ContentValues valuesLink = new ContentValues();
						valuesLink.put("id_item_padrao", itemId);
						valuesLink.put("linha_licenca", url.trim());
						valuesLink.put("is_link", 1);
						db.insert("LICENCA_SONS_ADICIONAIS_PADRAO", null, valuesLink);
					}else {
						// Lines without both a "[" and a "]" are stored verbatim as non-link rows;
						// an empty string lands here too.
						ContentValues values = new ContentValues();
						values.put("id_item_padrao", itemId);
						values.put("linha_licenca", line);
						values.put("is_link", 0);
						db.insert("LICENCA_SONS_ADICIONAIS_PADRAO", null, values);
					}
				}
			}
			db.close();
		}catch(Throwable e){
			if (Config.debugLogging) {
				Log.e("[CANTOS BRASIL]", String.valueOf(e.getMessage()));
			}
		} finally {
			db.close();
		}
	}

	/**
	 * Returns false when no row exists for the id, when habilitado is anything other than 1, or
	 * when the query throws.
	 */
	public boolean queryEnabled(BirdViewHolder item) {
		Cursor cursor = null;
		boolean result = false;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			// The id is bound as a string parameter; SQLite compares it against the stored id
			// column.
			cursor = db.rawQuery(
					"SELECT habilitado  FROM SONS_ADICIONAIS_PADRAO WHERE id = ?",
					new String[]{Integer.toString(item.getId())});
			// Only the first matching row is read, so if several rows share an id, the one
			// returned first decides the flag.
			if (cursor.moveToFirst()) {
				result = cursor.getInt(0) == 1;
			}
			cursor.close();
		} catch (Throwable e) {
			if (Config.debugLogging) {
				Log.e("[CANTOS BRASIL]", String.valueOf(e.getMessage()));
			}
		}
        
		return result;
	}

	/**
	 * True when SONS_ADICIONAIS_PADRAO holds at least one row. Opening the database and running
	 * the query happen outside the try, so exceptions from them go to the caller. The false
	 * fallback is reached only if getCount throws.
	 */
	public boolean hasAnySounds() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM SONS_ADICIONAIS_PADRAO", null);
        try {
            // getCount makes the cursor step through the whole result of SELECT *, so the cost
            // grows with the table size.
            return cursor.getCount() > 0;

        } catch (Exception e) {
            Log.e("[CANTOS BRASIL]", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }
        return false;
	}
}
