// This project's small stand-in for android-storage (com.snatik.storage), written from the app's calls.
package com.snatik.storage.helpers;

import java.io.File;
import java.util.Comparator;

public enum OrderType {
    NAME;

    // Orders files by name, ignoring case
    public Comparator<File> getComparator() {
        return new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        };
    }
}
