/*
 * Loads the bundled region JSON once, on first use, into a province list and an id-to-name map,
 * and answers lookups and listings from them. load is synchronized and assigns both fields only
 * after the whole table has parsed, so a non-null list means the map is ready too. Parse or read
 * errors are rethrown as IllegalStateException and leave both fields null, so the next call tries
 * again.
 */
package com.cyreto.tourguide.help;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.models.City;
import com.cyreto.tourguide.models.Province;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The region table shipped with the app in res/raw/regions.json: China's 31 provincial-level
 * regions and their prefecture-level cities (for the four municipalities, their districts and
 * counties). Ids are the six-digit administrative division codes (GB/T 2260), so a province id
 * (e.g. 320000) and a city id (e.g. 320100) never clash and one lookup serves both.
 */
public class CityHelp {

    private static List<Province> sProvinces;
    /** 省、市 id → 名称 */
    private static Map<String, String> sNames;

    /**
     * 省或市的 id 对应的名称；未知的 id（如未选择时的 "0"）返回空串
     */
    public static String getCityText(String regionId) {
        // Every call enters the synchronized load, so lookups share the class lock even after
        // loading.
        load();
        String name = sNames.get(regionId);
        // Unknown ids, and null, which HashMap accepts as a key, give "".
        return name == null ? "" : name;
    }

    /**
     * 全部省份，每个省带其城市列表
     */
    public static List<Province> getProvinceList() {
        load();
        // Returns a new list so callers can add or remove entries without touching the cache. The
        // Province objects inside are still the shared ones.
        return new ArrayList<>(sProvinces);
    }

    private static synchronized void load() {
        if (sProvinces != null) {
            return;
        }
        List<Province> provinces = new ArrayList<>();
        Map<String, String> names = new HashMap<>();
        try {
            JSONArray jProvinces = new JSONArray(readRegions());
            for (int i = 0; i < jProvinces.length(); i++) {
                JSONObject jProvince = jProvinces.getJSONObject(i);
                // Ids are read as numbers and stored as their decimal strings, so lookups must use
                // that form, e.g. "320100".
                int provinceId = jProvince.getInt("id");
                String provinceName = jProvince.getString("name");
                names.put(String.valueOf(provinceId), provinceName);

                List<City> cities = new ArrayList<>();
                JSONArray jCities = jProvince.getJSONArray("citys");
                for (int j = 0; j < jCities.length(); j++) {
                    JSONObject jCity = jCities.getJSONObject(j);
                    City city = new City(jCity.getString("name"));
                    city.setRegion_id(String.valueOf(jCity.getInt("id")));
                    city.setParent_id(String.valueOf(provinceId));
                    // Every city is tagged region type "2", with its province's id as parent.
                    city.setRegion_type("2");
                    cities.add(city);
                    names.put(city.getRegion_id(), city.getRegion_name());
                }
                provinces.add(new Province(provinceId, provinceName, cities));
            }
        } catch (IOException | JSONException e) {
            // An unreadable or malformed table is rethrown unchecked instead of leaving an empty
            // table behind.
            throw new IllegalStateException("bad region table res/raw/regions.json", e);
        }
        sNames = names;
        sProvinces = provinces;
    }

    private static String readRegions() throws IOException {
        // Requires TGApplication.AppCtx to be set before the first lookup.
        InputStream in = TGApplication.AppCtx.getResources().openRawResource(R.raw.regions);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps multi-byte UTF-8 characters intact when they are
            // split across reads.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
