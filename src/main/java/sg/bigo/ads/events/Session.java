/*
 * Counts events in memory and writes all four counts as one JSON object after every change, so
 * load can restore them on the next start. record raises the total plus exactly one of impression,
 * click or other. reset zeroes all four and saves. isEmpty looks only at the total. Read and write
 * errors are only logged, and the in-memory counts stay as they were.
 */
package sg.bigo.ads.events;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.log.Logger;

/**
 * Event counts since the last session report, kept in a file under the temp directory so that
 * they carry over to the next start.
 */
public final class Session {
    private static final File FILE = new File(System.getProperty("java.io.tmpdir"), "bigo_ads_session.json");

    int totalCount;
    int impressionCount;
    int clickCount;
    int otherCount;

    /**
     * The saved counts, or a new empty session when none were saved or the file cannot be read.
     */
    static Session load() {
        Session session = new Session();
        if (FILE.exists()) {
            try {
                // The string is parsed in full before any field is set. A file that is not valid
                // JSON therefore leaves the session all zero. optInt gives 0 for any missing or
                // non-numeric key.
                JSONObject json = new JSONObject(new String(Files.readAllBytes(FILE.toPath()), StandardCharsets.UTF_8));
                session.totalCount = json.optInt("total");
                session.impressionCount = json.optInt("impression");
                session.clickCount = json.optInt("click");
                session.otherCount = json.optInt("other");
            } catch (IOException | JSONException e) {
                Logger.log("Session", "cannot read session counts: " + e);
            }
        }
        return session;
    }

    boolean isEmpty() {
        return totalCount == 0;
    }

    void record(String name) {
        totalCount++;
        // Only the exact names impression and clicked get their own counters. Any other name,
        // including null, goes to otherCount. The clicked count is saved under the key click.
        if ("impression".equals(name)) {
            impressionCount++;
        } else if ("clicked".equals(name)) {
            clickCount++;
        } else {
            otherCount++;
        }
        save();
    }

    void reset() {
        totalCount = 0;
        impressionCount = 0;
        clickCount = 0;
        otherCount = 0;
        save();
    }

    private void save() {
        try {
            JSONObject json = new JSONObject().put("total", totalCount).put("impression", impressionCount)
                    .put("click", clickCount).put("other", otherCount);
            // Files.write with default options creates or truncates the file, so it always holds
            // just the latest counts.
            Files.write(FILE.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Logger.log("Session", "cannot save session counts: " + e);
        }
    }
}
