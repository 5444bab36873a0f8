/*
 * Provides Room type converters that store enums by their constant name and store serializable
 * objects, throwables and requests as byte arrays through IOUtils. A deque of PointInfo is stored
 * as JSON text with Gson. The enum readers fall back to a default constant, and the JSON reader
 * returns null on any parse failure, so a bad stored value never stops a row from loading.
 */
package com.lzy.okserver.roomdb

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.base.Request
import com.lzy.okgo.utils.IOUtils
import java.io.Serializable
import java.util.Deque

class RoomTypeConverter {
    @TypeConverter
    fun convertStringToRoomOkTaskType(roomTaskType:String): RoomOkTaskType {
        return try {
            // valueOf throws for a name that matches no constant, for example one saved under a
            // renamed enum. Such rows load as HTTP_DOWNLOAD.
            RoomOkTaskType.valueOf(roomTaskType)
        } catch (e:Exception) {
            e.printStackTrace()
            RoomOkTaskType.HTTP_DOWNLOAD
        }
    }

    @TypeConverter
    fun convertRoomOkTaskTypeToString(roomTaskType: RoomOkTaskType): String {
        return roomTaskType.name
    }

    @TypeConverter
    fun convertStringToRoomOkTaskKind(roomTaskKind:String): RoomOkTaskKind {
        return try {
            // An unknown stored name is read as SINGLE.
            RoomOkTaskKind.valueOf(roomTaskKind)
        } catch (e:Exception) {
            e.printStackTrace()
            RoomOkTaskKind.SINGLE
        }
    }

    @TypeConverter
    fun convertRoomOkTaskKindToString(roomOkTaskKind: RoomOkTaskKind): String {
        return roomOkTaskKind.name
    }

    @TypeConverter
    fun convertBytesToObject(bytes: ByteArray?): Serializable? {
        // The cast fails if the stored bytes deserialize to an object that is not Serializable.
        return IOUtils.toObject(bytes) as Serializable?
    }

    @TypeConverter
    fun convertObjectToBytes(serializable: Serializable?): ByteArray {
        return IOUtils.toByteArray(serializable)
    }

    @TypeConverter
    fun convertBytesToThrowable(bytes: ByteArray?): Throwable? {
        return IOUtils.toObject(bytes) as Throwable?
    }

    @TypeConverter
    fun convertThrowableToBytes(throwable: Throwable?): ByteArray {
        return IOUtils.toByteArray(throwable)
    }

    @TypeConverter
    fun convertBytesToRequest(bytes: ByteArray?): Request<*, out Request<*, *>>? {
        // Null bytes return null directly without calling IOUtils.
        return if (bytes != null) IOUtils.toObject(bytes) as Request<*, out Request<*, *>>? else null
    }

    @TypeConverter
    fun convertRequestToBytes(request: Request<*, out Request<*, *>>?): ByteArray {
        return IOUtils.toByteArray(request)
    }


    @TypeConverter
    fun convertPointInfoArrayToString(pointInfoList:Deque<PointInfo>?): String {
        val gson = Gson()
        // Gson writes a null deque as the text "null", which the reverse converter reads back as
        // null.
        return gson.toJson(pointInfoList)
    }

    @TypeConverter
    fun convertStringToPointInfo(pointInfoString:String?): Deque<PointInfo>? {
        return try {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds PointInfo elements rather than generic maps.
            val listPointInfoType = object : TypeToken<Deque<PointInfo>>(){}.type
            gson.fromJson(pointInfoString, listPointInfoType)
        } catch (e:Exception) {
            // Malformed JSON is logged and read as a null deque.
            e.printStackTrace()
            null
        }
    }
}
