/*
 * Names the eighteen row types that AboutPresenterImpl builds; each row carries its own sortIndex,
 * so this declaration order does not decide the display order.
 */
package app.about

enum class AboutItemType {
    APP_VERSION,
    OS_VERSION,
    FIRMWARE_VERSION,
    USERNAME,
    XMPP_DOMAIN,
    JID,
    DHCP_SEARCH_DOMAINS,
    XMPP_IP_ADDRESS,
    SIGNALING_IP_ADDRESS,
    ACCESS_POINT_MAC,
    VOIP_ADDRESS,
    DEVICE_ID,
    XMPP_SESSION,
    SIGNALING_SESSION,
    HOME_FACILITY,
    HOME_DEPARTMENT,
    CURRENT_FACILITY,
    CURRENT_LOCATION
}
