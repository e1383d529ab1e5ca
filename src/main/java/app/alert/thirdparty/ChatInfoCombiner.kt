package app.alert.thirdparty

import thirdparty.model.ThirdPartyAppModel
import app.alerts.ConversationContext
import app.apps.AppsItemViewModel
import io.reactivex.rxjava3.functions.Function4

class ChatInfoCombiner(
    private val loader: ChatInfoLoader
) : Function4<List<ThirdPartyAppModel>, MyInfo, Map<String, String>, ConversationContext, List<ThirdPartyAppModel>> {
    override fun apply(
        t1: List<ThirdPartyAppModel>,
        t2: MyInfo,
        t3: Map<String, String>,
        t4: ConversationContext,
    ): List<ThirdPartyAppModel> {
        // The handler is shared with the loader and is changed in place, so calls running at the
        // same time would overwrite each other's resolvers.
        val template = loader.thirdPartyAppTemplateHandler
        // Clearing first stops resolvers from an earlier call from being reused. The order they
        // are added in may decide which one wins for the same key.
        template.apps.clear()
        template.apps.add(MyInfoResolver(t2))
        template.apps.add(MapPropertyResolver(t3))
        template.apps.add(ConversationContextResolver(t4))
        return template.applyTemplates(t1)
    }
}
