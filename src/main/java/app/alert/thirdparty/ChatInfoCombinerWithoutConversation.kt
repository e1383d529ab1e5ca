/*
 * Applies the same templating as ChatInfoCombiner but to three sources. It has no conversation
 * context, so only the user-info and alert-parameter resolvers are registered.
 */
package app.alert.thirdparty

import thirdparty.model.ThirdPartyAppModel
import app.apps.AppsItemViewModel
import io.reactivex.rxjava3.functions.Function3

class ChatInfoCombinerWithoutConversation(
    private val loader: ChatInfoLoader
) :
    Function3<List<ThirdPartyAppModel>, MyInfo, Map<String, String>, List<ThirdPartyAppModel>> {
    override fun apply(
        apps: List<ThirdPartyAppModel>,
        myInfo: MyInfo,
        alertParameters: Map<String, String>,
    ): List<ThirdPartyAppModel> {
        val template = loader.thirdPartyAppTemplateHandler
        // Resets the shared handler's resolvers before this call's two are added.
        template.apps.clear()
        template.apps.add(MyInfoResolver(myInfo))
        template.apps.add(MapPropertyResolver(alertParameters))
        return template.applyTemplates(apps)
    }
}
