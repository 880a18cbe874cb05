/*
 * Extends MemoryEventStorage so that each change is copied to a JSON array file. The constructor
 * loads the file into the inherited events list. add and cleanUp run the parent's logic, then
 * rewrite the whole file under the same lock, so the file follows the list after every change.
 * Each entry is stored as its name and content.
 */
package sg.bigo.ads.events;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.config.EventConfig;
import sg.bigo.ads.log.Logger;
import sg.bigo.ads.model.Event;

/**
 * Memory storage that keeps a copy of its events in a file under the temp directory (the app's
 * cache directory on Android), so that unsent events survive a restart.
 */
public class DiskEventStorage extends MemoryEventStorage {
    /**
     * A fixed name in the temp directory, so every instance in the process reads and writes the
     * same file.
     */
    private final File file = new File(System.getProperty("java.io.tmpdir"), "bigo_ads_events.json");

    public DiskEventStorage(EventConfig config) {
        super(config);
        // This runs after super(config), so the parent's list exists before stored events are
        // added back to it.
        read();
    }

    /**
     * The write happens inside the same synchronized call, so no other add or cleanUp can change
     * the list while it is being saved.
     */
    @Override
    public synchronized void add(Event event) {
        super.add(event);
        write();
    }

    @Override
    public synchronized void cleanUp() {
        super.cleanUp();
        write();
    }

    private void read() {
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optString turns a missing field into "", so a partly broken item still loads.
                events.add(new Event(item.optString("name"), item.optString("content")));
            }
        } catch (IOException | JSONException e) {
            // A bad file stops the load part way; events read before the failure stay in the list.
            Logger.log("Storage", "cannot read stored events: " + e);
        }
    }

    /**
     * The whole list is written each time, and FileOutputStream truncates the file first, so
     * removed events disappear from disk.
     */
    private void write() {
        JSONArray array = new JSONArray();
        try {
            for (Event event : events) {
                array.put(new JSONObject().put("name", event.name).put("content", event.content));
            }
        } catch (JSONException e) {
            Logger.log("Storage", "cannot store events: " + e);
            // When JSON building fails, the file is not touched, so it keeps the previous copy.
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed disk write only logs; the events stay in memory, and the next change writes
            // them again.
            Logger.log("Storage", "cannot store events: " + e);
        }
    }
}
