package app.inbox.filter.list

import com.syvario.uc.R

/**
 * All four inputs must be Booleans and O must accept a String; the casts are unchecked.
 */
class FilterInfoCombiner<T1, T2, T3, T4, O>(val dependencies: FilterInfoDependencies):
        io.reactivex.rxjava3.functions.Function4<T1, T2, T3, T4, O> {
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4): O {

        // A non-Boolean argument throws ClassCastException here.
        val alertsUnaccepted = t1 as Boolean
        val unreadMessages = t2 as Boolean
        val unreadByOthers = t3 as Boolean
        val read = t4 as Boolean


        // No filter selected shows the same text as unread filters without read. Example:
        // (false,false,false,false) and (true,false,false,false) both give new_and_unread;
        // (false,false,false,true) gives read; (true,false,false,true) gives all_included.
        val filterInfoText = when {
            !(alertsUnaccepted || unreadMessages || unreadByOthers || read) ->
                dependencies.resources.resources.getString(
                        R.string.filter_info_new_and_unread)

            (alertsUnaccepted || unreadMessages || unreadByOthers) && !read -> // new, unread, no read
                dependencies.resources.resources.getString(
                        R.string.filter_info_new_and_unread)

            !(alertsUnaccepted || unreadMessages || unreadByOthers) && read -> // no unread , read only
                dependencies.resources.resources.getString(
                        R.string.filter_info_read)


            else ->
                dependencies.resources.resources.getString(
                        R.string.filter_info_all_included)
        }

        // Unchecked cast; a wrong O fails only where the result is used.
        return filterInfoText as O
    }
}
