/*
 * Posts and cancels status-bar notifications through the platform notification service. install
 * registers one channel per Channel entry, with the entry's id and enum name, and must run first
 * so the channel ids notify uses exist. notify applies a shared color and priority, runs the
 * caller's block, then posts under the given id, which cancel removes.
 */
package com.obnerex.community.drawer

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.obnerex.community.R

class DrawerManager(
    private val application: Application
) {

    enum class Channel(val id: String) {
        Push("Push")
    }

    internal fun install() {
        val manager = application.getSystemService(NotificationManager::class.java)
        Channel.values().forEach {
            manager.createNotificationChannel(
                NotificationChannel(
                    it.id,
                    it.name,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    suspend fun notify(id: Int, channel: Channel, block: suspend NotificationCompat.Builder.() -> Unit) {
        // The caller's block runs after these defaults are set, so it can override the color or
        // priority.
        val color = application.resources.getColor(R.color.facadeSplash, application.theme)
        NotificationManagerCompat.from(application).notify(
            id,
            NotificationCompat.Builder(application, channel.id)
                .setColor(color)
                .setPriority(NotificationManager.IMPORTANCE_DEFAULT)
                .apply { block() }
                .build()
        )
    }

    fun cancel(id: Int) {
        NotificationManagerCompat.from(application).cancel(id)
    }

}
