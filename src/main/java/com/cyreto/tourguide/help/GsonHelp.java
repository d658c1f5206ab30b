/*
 * Turns JSON text into Java objects with Gson. getJsonArray parses a JSON array into a list and
 * getJsonObj parses a single object. parseDayRoute uses org.json to walk an outer array of arrays,
 * hands each inner array to getJsonArray and copies the results into Line objects. Every method
 * catches its exceptions, prints the stack trace and returns whatever it has built so far.
 */
package com.cyreto.tourguide.help;

import com.google.gson.Gson;
import com.cyreto.tourguide.models.DayRoute;
import com.cyreto.tourguide.models.Line;
import com.cyreto.tourguide.models.LineHelp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GsonHelp {
    /**
     * The whole array is parsed before anything is copied, so a parse failure leaves the returned
     * list empty rather than half filled.
     */
    public static <T> List<T> getJsonArray(String jsonStr, Class<T[]> classOf) {

        List<T> jsonArray = new ArrayList<T>();
        try
        {
            Gson gson = new Gson();
            /**
             * 使用fromJson方法解析json
             * 注意json字符串的格式必须按照下面2种标准的格式，否则会日志出错误
             * json:"{"name":"admin","password":"admin"}"
             * json:"[{"name":"admin","password":"admin"},{"name":"admin","password":"admin"}]"
             */
            T[] array 			= gson.fromJson(jsonStr, classOf);
            //如果是数组在这里转换
            for (int i = 0; i < array.length; i++) {
                jsonArray.add(array[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     * Returns null when parsing throws.
     */
    public static <T> T getJsonObj(String jsonStr, Class<T> classOf) {
        T jsonObject = null;
        try
        {
            Gson gson = new Gson();
            //如果是实体类在这里转换
            if (jsonStr.toString()!=null) {
                jsonObject = gson.fromJson(jsonStr, classOf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Example: [[a,b],[c]] gives two DayRoutes holding two Lines and one Line. If a third element
     * were not an array, getJSONArray would throw and the two earlier routes would still be
     * returned.
     */
    public static List<DayRoute> parseDayRoute(String result){
        List<DayRoute> list  = new ArrayList<>();

        try {
            JSONArray jRoots = new JSONArray(result);
            for (int j = 0; j < jRoots.length(); j++) {
                DayRoute route = new DayRoute();
                JSONArray jarray = jRoots.getJSONArray(j);

                // The inner array is turned back into text because getJsonArray takes a string.
                List<LineHelp> lianxu = getJsonArray(jarray.toString(), LineHelp[].class);
                List<Line> drList = new ArrayList<>();
                for(int k=0;k<lianxu.size();k++){
                    Line l = new Line(lianxu.get(k).getTitle(),lianxu.get(k).getContent(),lianxu.get(k).getPic());
                    drList.add(l);
                }

                route.setLineList(drList);
                list.add(route);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
