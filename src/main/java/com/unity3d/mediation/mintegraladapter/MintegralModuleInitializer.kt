/*
 * Registers a new MintegralAdaptersProvider under its ad network id when androidx App Startup runs
 * this initializer. The empty dependency list means no other initializer has to run first.
 */
package com.unity3d.mediation.mintegraladapter

import android.content.Context

import androidx.startup.Initializer

import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider

class MintegralModuleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Register ad network once the module is added
        MediationAdaptersManager.registerAdNetwork(
            MintegralAdaptersProvider.adNetwork,
            MintegralAdaptersProvider(),
        )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }
}
