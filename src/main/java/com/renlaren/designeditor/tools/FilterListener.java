package com.renlaren.designeditor.tools;

public interface FilterListener {
    /**
     * Called with the filter of the tapped row.
     */
    void onClick(FilterEnum filterEnum);
}
