package app.connectivity

import app.network.NetworkInformation
import io.reactivex.rxjava3.functions.Consumer
import org.xbill.DNS.DClass
import org.xbill.DNS.Lookup
import org.xbill.DNS.ResolverConfig

/**
 * Runs on each network change so lookups use the new network's resolvers.
 */
object DnsCacheFlusher : Consumer<NetworkInformation> {
    override fun accept(t: NetworkInformation) {
        // Reload resolver settings and drop cached lookups for the new network
        ResolverConfig.refresh()
        // Must follow ResolverConfig.refresh() so the rebuilt default lookup uses the reloaded
        // servers.
        Lookup.refreshDefault()
        // Drops lookups cached for the previous network.
        Lookup.getDefaultCache(DClass.IN).clearCache()
    }
}
