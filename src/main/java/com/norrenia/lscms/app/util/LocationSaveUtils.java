/*
 * Stores two location names in a private SharedPreferences file: the current location and the one
 * the user chose. An empty choice falls back to the current location. getCurrentEntry uses the
 * chosen name to pick an item from a supplied list and resolves its column through
 * ColumnBasicListManager. When that yields nothing, it falls back to the column named "ncjd-dec".
 */
package com.norrenia.lscms.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

import java.util.List;

public class LocationSaveUtils {

    /**
     * Every method here opens this same file, so the two keys below share one store.
     */
    private static final String SPName = "SPName";
    private static final String CURRENT_LOCATION = "LocationSaveUtils";
    private static final String LOCATION_CHOSE = "location_chose";

    /**
     * Returns "" when no value has been stored.
     */
    public static String getCurrentLocation() {
        SharedPreferences sp = App.getInstance().getSharedPreferences(SPName, Context.MODE_PRIVATE);
        return sp.getString(CURRENT_LOCATION, "");
    }

    public static void setCurrentLocation(String locationName) {
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(SPName, Context.MODE_PRIVATE);
        // apply() writes to disk in the background, but a later read in this process already sees
        // the new value.
        sharedPreferences.edit().putString(CURRENT_LOCATION, locationName).apply();
    }

    /**
     * Until a choice is stored, this returns the same value as getCurrentLocation.
     */
    public static String getChoseLocation() {
        SharedPreferences sp = App.getInstance().getSharedPreferences(SPName, Context.MODE_PRIVATE);
        String string = sp.getString(LOCATION_CHOSE, "");
        if (TextUtils.isEmpty(string)) {
            return getCurrentLocation();
        }
        return string;
    }

    public static void setChoseLocation(String locationName) {
        SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(SPName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOCATION_CHOSE, locationName).apply();
    }

    /**
     * Returns null for a null or empty list, or when no column is found. Example: the chosen name
     * is "X" and an item is named "X District" with description "D". The column named "D" is
     * returned, given the name "X District" and the weight of the "ncjd-dec" column.
     */
    public static ColumnCmsEntry getCurrentEntry(List<ColumnCmsEntry> columnParamItems) {
        ColumnCmsEntry columnCmsEntry = null;
        if (columnParamItems != null && columnParamItems.size() > 0) {
            String choseLocation = LocationSaveUtils.getChoseLocation();
            if (!TextUtils.isEmpty(choseLocation)) {
                for (ColumnCmsEntry columnParamItem : columnParamItems) {
                    // This is a substring match, so the first item whose name contains the chosen
                    // name is used.
                    if (columnParamItem.getName().contains(choseLocation)) {
                        // An item whose machine code is "ncjd-dec" is not resolved here; it ends
                        // with the "ncjd-dec" column through the fallback below.
                        if (!columnParamItem.getMachine_code().equals("ncjd-dec")) {
                            columnCmsEntry = ColumnBasicListManager.getInstance().findColumnByName(columnParamItem.getDescription());
                            if (columnCmsEntry != null) {
                                // Name and weight are set on the object that the manager returned.
                                columnCmsEntry.setName(columnParamItem.getName());
                                ColumnCmsEntry decColumn = ColumnBasicListManager.getInstance().findColumnByName("ncjd-dec");
                                if (decColumn != null) {
                                    columnCmsEntry.setWeight(decColumn.getWeight());
                                }
                            }
                        }
                        // The loop stops at the first name match even when that match produced no
                        // column, so later items are never tried.
                        break;
                    }
                }

            }
            // No chosen location, no match, or a failed lookup all lead here. The result is then
            // the "ncjd-dec" column, or null if the manager has none.
            if (columnCmsEntry == null) {
                ColumnCmsEntry decColumn = ColumnBasicListManager.getInstance().findColumnByName("ncjd-dec");
                if (decColumn != null) {
                    columnCmsEntry = decColumn;
                }
            }
        }
        return columnCmsEntry;
    }

}
