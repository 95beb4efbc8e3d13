/*
 * Loads a firmware file, named by a string resource, from the app assets into memory as a list of
 * text lines, then hands the lines out in order through a cursor. Instances come only from create,
 * because the constructor is private. Both getNext forms advance the shared index, and getProgress
 * reports how far it has moved as a whole percentage. invalidateIndex rewinds the cursor so the
 * same lines can be sent again from the start.
 */
package ru.fenbenex.teplocomcloud.entity;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import ru.fenbenex.teplocomcloud.R;

public class Firmware {

    private List<String> mHexStringList = new ArrayList<>();
    private int mCurrentIndex;

    private Firmware() {
    }

    public static Firmware create(Context context) throws IOException {
        final Firmware firmware = new Firmware();

        String fileName = context.getString(R.string.firmware_file_name);
        final InputStream is = context.getAssets().open(fileName);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        // Reading stops at end of file or at the first empty line
        while ((line = br.readLine()) != null) {
            if (line.isEmpty()) {
                break;
            }
            firmware.mHexStringList.add(line);
        }
        return firmware;
    }

    public boolean hasNext() {
        return mCurrentIndex < mHexStringList.size();
    }

    public String getNext() {
        // Returns null once the cursor has passed the last line, instead of throwing.
        return hasNext() ? mHexStringList.get(mCurrentIndex++) : null;
    }

    public int getLinesCount() {
        return mHexStringList != null ? mHexStringList.size() : -1;
    }

    /**
     * Joins up to linesCount lines with the separator between them but not after the last. For
     * example, with three lines left and linesCount 2 it returns line1, separator, line2 and
     * leaves one line. It returns null only when no line is left; a linesCount of 0 or less
     * returns an empty string without moving the cursor.
     */
    public String getNext(int linesCount, String separator) {
        if (!hasNext()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < linesCount && hasNext(); i++) {
            String line = getNext();
            line = line != null ? line : "";
            builder.append(line);
            builder.append(hasNext() && i < (linesCount - 1) ? separator : "");
        }
        return builder.toString();
    }

    public float getProgress() {
        // The integer division runs before the float cast, so the value moves in whole steps. For
        // example, 1 of 3 lines read gives 33.0. An empty list gives 0.
        return mHexStringList == null || mHexStringList.size() == 0 ? 0 : (float) ((mCurrentIndex * 100) / mHexStringList.size());

    }

    public void invalidateIndex() {
        mCurrentIndex = 0;
    }

}
