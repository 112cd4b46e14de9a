package com.obnerex.community.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import com.obnerex.community.proto.GlobalData
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes [GlobalData] as its protobuf bytes; an empty file gives the default instance.
 */
internal object GlobalDataSerializer : Serializer<GlobalData> {
    override val defaultValue: GlobalData = GlobalData.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): GlobalData =
        try {
            GlobalData.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // With no corruption handler on this store, reads fail with this exception rather than
            // falling back to the default.
            throw CorruptionException("Cannot read global data.", e)
        }

    override suspend fun writeTo(t: GlobalData, output: OutputStream) = t.writeTo(output)
}

/**
 * One store per process for the file, as DataStore allows only one active instance per file.
 */
private val Context.globalDataStore: DataStore<GlobalData> by dataStore(
    fileName = "global_data.pb",
    serializer = GlobalDataSerializer
)

/**
 * App-wide settings kept across launches, read through the application context.
 */
fun Context.getGlobalData(): DataStore<GlobalData> = applicationContext.globalDataStore

/**
 * Both functions would compile to getGlobalData(Context) in one file class; the JvmName keeps
 * their JVM signatures apart.
 */
@JvmName("globalDataOf")
fun getGlobalData(context: Context): DataStore<GlobalData> = context.getGlobalData()
