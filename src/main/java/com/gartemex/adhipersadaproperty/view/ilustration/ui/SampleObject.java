/*
 * Copies a list of header strings into a parallel array in iteration order and logs each one; a
 * null list throws when the iterator is requested.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.ui;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class SampleObject {
    public SampleObject(List<String> header) {
        this.header = header;
        Iterator it = this.header.iterator();
        // The array is sized from the list before the copy, so an empty list yields a zero-length
        // array, and the stored list is the same object passed in.
        hdrStr = new String[this.header.size()];
        int counter = 0;
        while (it.hasNext()) {
            hdrStr[counter] = (String) it.next();
            Log.d("hdr", "" + hdrStr[counter]);
            counter++;
        }
    }

    List<String> header;
    String hdrStr[];
}
