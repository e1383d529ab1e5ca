/*
 * Combines the app list, the user's info, alert parameters and conversation context into templated
 * app models, shaped as an RxJava Function4 so it can merge four streams.
 */
package app.alert.thirdparty

import thirdparty.model.ThirdPartyAppModel
import app.alerts.ConversationContext
import app.apps.AppsItemViewModel
import io.reactivex.rxjava3.functions.Function4

class ChatInfoCombiner(
    private val loader: ChatInfoLoader
) : Function4<List<ThirdPartyAppModel>, MyInfo, Map<String, String>, ConversationContext, List<ThirdPartyAppModel>> {
    override fun apply(
        apps: List<ThirdPartyAppModel>,
        myInfo: MyInfo,
        alertParameters: Map<String, String>,
        conversationContext: ConversationContext,
    ): List<ThirdPartyAppModel> {
        val template = loader.thirdPartyAppTemplateHandler
        // The handler is shared through the loader, so its resolver list is cleared and refilled
        // on each call. Without the clear, resolvers from earlier calls would pile up.
        template.apps.clear()
        template.apps.add(MyInfoResolver(myInfo))
        template.apps.add(MapPropertyResolver(alertParameters))
        template.apps.add(ConversationContextResolver(conversationContext))
        return template.applyTemplates(apps)
    }
}
