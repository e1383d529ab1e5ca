/*
 * Applies URL templates to a list of third-party apps using only the current user's info and the
 * conversation context, and returns the apps that pass filtering.
 */
package app.alert.thirdparty

import app.alerts.ConversationContext
import io.reactivex.rxjava3.functions.Function3
import thirdparty.model.ThirdPartyAppModel

internal class AppsTemplateHandlerMapper<T1, T2, T3, R>(val templateHandler: ThirdPartyAppTemplateHandler) : Function3<List<ThirdPartyAppModel>, MyInfo, ConversationContext, List<ThirdPartyAppModel>> {
    override fun apply(apps: List<ThirdPartyAppModel>,
                   myInfo: MyInfo,
                   conversationContext: ConversationContext): List<ThirdPartyAppModel> {
        return templateHandler.run {
            this.apps.run {
                clear()
                add(MyInfoResolver(myInfo))
                add(ConversationContextResolver(conversationContext))
            }
            // This apps is the parameter, which shadows the handler's resolver list.
            applyTemplates(apps)
        }
    }
}
