/*
 * Lets the user pick the apps for per-app mode. The stored set is read into memory once at
 * creation. Each tick or untick changes that set and writes a full copy back to settings at once,
 * under the key that V2RayVpnService reads when it builds the tun. The list is sorted by label and
 * leaves out this app.
 */
package com.cysazo.android.ui

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysazo.android.R
import com.cysazo.android.util.MmkvManager

/** The installed apps, each with a tick; the ticked ones go through the VPN when global mode is off. */
class PerAppProxyActivity : AppCompatActivity() {
    /**
     * The package names ticked so far; every checkbox is bound from this set while the screen is
     * open.
     */
    private val chosen = HashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bypass_list)
        title = getString(R.string.title_pref_per_app_proxy)
        // A missing set leaves this empty, so no row starts ticked.
        MmkvManager.settingsStorage.decodeStringSet(MmkvManager.PREF_PER_APP_PROXY_SET)?.let { chosen.addAll(it) }
        // The sort keeps installed order for equal labels, because sortedBy is stable.
        val apps = packageManager.getInstalledApplications(0).filter { it.packageName != packageName }
            .sortedBy { it.loadLabel(packageManager).toString() }
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = Adapter(apps)
    }

    /**
     * Looks up the four row views once per holder, so binding only sets their content.
     */
    private inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.icon)
        val name: TextView = v.findViewById(R.id.name)
        val packageName: TextView = v.findViewById(R.id.package_name)
        val checkBox: CheckBox = v.findViewById(R.id.check_box)
    }

    /**
     * Works over the list taken at creation, so apps installed later appear only when the screen
     * opens again.
     */
    private inner class Adapter(val apps: List<ApplicationInfo>) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = apps.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_bypass_list, parent, false))

        override fun onBindViewHolder(h: Holder, position: Int) {
            val app = apps[position]
            h.icon.setImageDrawable(app.loadIcon(packageManager))
            h.name.text = app.loadLabel(packageManager)
            h.packageName.text = app.packageName
            // The old listener is removed before isChecked is set. Otherwise the listener a
            // recycled holder kept from its previous row would fire and change that row's package.
            h.checkBox.setOnCheckedChangeListener(null)
            h.checkBox.isChecked = app.packageName in chosen
            // Each change stores a copy of the whole set. From nothing stored, ticking
            // com.example.game stores exactly {com.example.game}.
            h.checkBox.setOnCheckedChangeListener { _, checked ->
                if (checked) chosen.add(app.packageName) else chosen.remove(app.packageName)
                MmkvManager.settingsStorage.encode(MmkvManager.PREF_PER_APP_PROXY_SET, HashSet(chosen))
            }
            // Tapping anywhere on the row toggles the box, which fires the listener above just as
            // a tap on the box does.
            h.itemView.setOnClickListener { h.checkBox.toggle() }
        }
    }
}
