/*
 * Room converters that store List<String> fields as one JSON array text column through Gson and
 * read them back.
 */
package pt.milalin.data.local.type_converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class CustomTypeConverter {


    @TypeConverter
    public static List<String> stringToStringList(String data){
        // A null column reads back as an immutable empty list, so adding to it throws
        // UnsupportedOperationException.
        if (data == null)
            return Collections.emptyList();

        Type listType = new TypeToken<List<String>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(data, listType);
    }


    @TypeConverter
    public static String stringJsonToString(List<String> someObjects){
        Gson gson = new Gson();
        return gson.toJson(someObjects);
    }

}
