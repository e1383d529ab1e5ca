/*
 * Turns one XML search result item element into a RosterSearchItem. parseItem first reads the
 * item's attributes, then walks its child elements, filling fields from their text and from a
 * nested presence block. It then normalizes group-like entries and assigns a search category based
 * on the type. parseType is the shared string-to-type mapping for both the type attribute and
 * group-category text, so element text can override the attribute. The parser ends on the item's
 * closing tag.
 */
package app.roster.search4;

import app.alerts.Contact;
import app.util2.ViewUtils;
import app.util.NullableUtilsKt;

import com.syvario.uc.service.search.RosterSearchItem;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import kotlin.jvm.internal.Intrinsics;

public class RosterItemParser {
    /**
     * Matching is exact and case-sensitive. Any unlisted string, including an empty one, yields
     * UNKNOWN, and a null argument makes the String switch throw NullPointerException. Several
     * words collapse to one type: offline, active and user all give USER, and department gives
     * DEPARTMENT_GROUP rather than GROUP.
     */
    public final RosterSearchItem.RosterItemType parseType(String str) {
        switch (str) {
            case "offline":
            case "active":
            case "user":
                return RosterSearchItem.RosterItemType.USER;
            case "header":
                return RosterSearchItem.RosterItemType.HEADER;
            case "normal":
            case "departmentRole":
            case "locationRole":
            case "group":
                return RosterSearchItem.RosterItemType.GROUP;
            case "patient":
                return RosterSearchItem.RosterItemType.PATIENT;
            case "unit":
                return RosterSearchItem.RosterItemType.UNIT;
            case "department":
                return RosterSearchItem.RosterItemType.DEPARTMENT_GROUP;
            case "contact":
                return RosterSearchItem.RosterItemType.CONTACT;
            default:
                return RosterSearchItem.RosterItemType.UNKNOWN;
        }
    }

    /**
     * Must be called with the parser on an item start tag. It returns with the parser on that
     * item's end tag, so a caller's loop over sibling elements can continue. Fields absent from
     * the XML keep whatever defaults a new RosterSearchItem has.
     */
    public RosterSearchItem parseItem(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        char attributeCode;
        // Parsing must begin on an item element or this throws.
        xmlPullParser.require(XmlPullParser.START_TAG, null, "item");
        RosterSearchItem rosterSearchItem = new RosterSearchItem();
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            String attributeName = xmlPullParser.getAttributeName(i);
            String attributeValue = xmlPullParser.getAttributeValue(i);
            switch (attributeName) {
                case "name":
                    attributeCode = 2;
                    break;
                case "type":
                    attributeCode = 3;
                    break;
                case "includes-user":
                    attributeCode = 0;
                    break;
                case "jid":
                    attributeCode = 1;
                    break;
                default:
                    attributeCode = '\uffff';
                    break;
            }
            // includes-user sets the isMine flag. Boolean.parseBoolean gives true only for the
            // word true in any letter case, so any other value, such as yes, gives false.
            if (attributeCode == 0) {
                rosterSearchItem.setIsMine(Boolean.parseBoolean(attributeValue));
            } else if (attributeCode == 1) {
                rosterSearchItem.setId(attributeValue);
            } else if (attributeCode == 2) {
                rosterSearchItem.setFullName(attributeValue);
            } else if (attributeCode == 3) {
                rosterSearchItem.setType(parseType(attributeValue));
            }
        }
        while (true) {
            // The first end tag at this level ends the item, since child
            // elements are consumed fully below.
            if (xmlPullParser.next() == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                switch (name) {
                    case "bednumber":
                        // nextText reads a text-only element and leaves the parser on its end tag.
                        // An element that contains child elements makes it throw
                        // XmlPullParserException.
                        rosterSearchItem.setBedNumber(xmlPullParser.nextText());
                        break;
                    case "department-group-id":
                        rosterSearchItem.setDepartmentId(xmlPullParser.nextText());
                        break;
                    case "department-name":
                        rosterSearchItem.setDepartmentName(xmlPullParser.nextText());
                        break;
                    case "uid":
                        rosterSearchItem.setUid(xmlPullParser.nextText());
                        break;
                    case "admitted":
                        rosterSearchItem.setAdmitted(xmlPullParser.nextText());
                        break;
                    case "dob":
                        rosterSearchItem.setDob(xmlPullParser.nextText());
                        break;
                    case "group-category":
                        // The same text is used twice: first as a category key, then as a type
                        // name passed to parseType.
                        String nextText = xmlPullParser.nextText();
                        RosterCategoryType[] categories = RosterCategoryType.values();
                        RosterCategoryType category = null;
                        // find the category whose key equals the element text
                        for (int index = 0; index < 7; index++) {
                            // Only the first seven constants are checked, in declaration order,
                            // and the first one whose key equals the text wins.
                            if (Intrinsics.areEqual(RosterCategoryType.Companion.getCategory(categories[index]), nextText)) {
                                category = categories[index];
                                break;
                            }
                        }
                        // With no matching key the category falls back to the item's default (offline), so
                        // the category is never left null here.
                        rosterSearchItem.setGlobalSearchCategory(NullableUtilsKt.orDefault(category, RosterCategoryType.CATEGORY_TYPE_OFFLINE));
                        // This replaces any type taken from the type attribute, because attributes
                        // are read before children. For example, text department gives
                        // DEPARTMENT_GROUP, and text that parseType does not list gives UNKNOWN.
                        rosterSearchItem.setType(parseType(nextText));
                        break;
                    case "location":
                        rosterSearchItem.setLocation(xmlPullParser.nextText());
                        break;
                    case "sex":
                        rosterSearchItem.setSex(xmlPullParser.nextText());
                        break;
                    case "orgunit":
                        rosterSearchItem.setUnit(xmlPullParser.nextText());
                        break;
                    case "pillownumber":
                        rosterSearchItem.setPillowNumber(xmlPullParser.nextText());
                        break;
                    case "presence":
                        // This check always passes, since the case label already matched the name.
                        // The loop below stops at the presence end tag, which keeps the outer item
                        // loop aligned.
                        xmlPullParser.require(XmlPullParser.START_TAG, null, "presence");
                        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                            if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                                String name2 = xmlPullParser.getName();
                                switch (name2) {
                                    case "available":
                                        // nextText has already consumed the element before
                                        // parseInt runs. So a non-numeric count such as n/a is
                                        // dropped and the field stays unchanged, without moving
                                        // the parser off position.
                                        try {
                                            rosterSearchItem.setAvailableMembers(Integer.parseInt(xmlPullParser.nextText()));
                                            break;
                                        } catch (NumberFormatException ignored) {
                                            break;
                                        }
                                    case "unavailable":
                                        try {
                                            rosterSearchItem.setAwayMembers(Integer.parseInt(xmlPullParser.nextText()));
                                            break;
                                        } catch (NumberFormatException ignored) {
                                            break;
                                        }
                                    case "show":
                                        // Presence and prevShow both take the parsed show value.
                                        // For group-like types, the member counts handled after
                                        // the loop replace it.
                                        Contact.Presence fromString = Contact.Presence.fromString(xmlPullParser.nextText());
                                        rosterSearchItem.setPresence(fromString);
                                        rosterSearchItem.setPrevShow(fromString);
                                        break;
                                    case "status":
                                        rosterSearchItem.setStatus(xmlPullParser.nextText());
                                        break;
                                    case "total":
                                        try {
                                            rosterSearchItem.setMembers(Integer.parseInt(xmlPullParser.nextText()));
                                            break;
                                        } catch (NumberFormatException ignored) {
                                            break;
                                        }
                                    default:
                                        ViewUtils.skipElement(xmlPullParser);
                                        break;
                                }
                            }
                        }
                        break;
                    case "role":
                        // A non-empty role becomes the title and marks it as a role, while an
                        // empty role leaves both untouched. A later title element overwrites the
                        // title text but not the flag, so whichever of role and title comes last
                        // sets the title.
                        String role = xmlPullParser.nextText();
                        if (role != null && !role.isEmpty()) {
                            rosterSearchItem.setTitle(role);
                            rosterSearchItem.setIsTitleARole(true);
                            break;
                        }
                        break;
                    case "roomNumber":
                        rosterSearchItem.setRoomNumber(xmlPullParser.nextText());
                        break;
                    case "number":
                        rosterSearchItem.setPhoneNumber(xmlPullParser.nextText());
                        break;
                    case "mrn":
                        rosterSearchItem.setMedicalRecordNumber(xmlPullParser.nextText());
                        break;
                    case "post_nominal":
                        rosterSearchItem.setPostNominal(xmlPullParser.nextText());
                        break;
                    case "status":
                        rosterSearchItem.setStatus(xmlPullParser.nextText());
                        break;
                    case "title":
                        rosterSearchItem.setTitle(xmlPullParser.nextText());
                        break;
                    default:
                        ViewUtils.skipElement(xmlPullParser);
                        break;
                }
            }
        }
        // Group, department group, unit and patient items take their id from the full name,
        // replacing any jid attribute. Their presence is derived from member counts instead of
        // from the show element.
        if (rosterSearchItem.getType() == RosterSearchItem.RosterItemType.GROUP || rosterSearchItem.getType() == RosterSearchItem.RosterItemType.DEPARTMENT_GROUP || rosterSearchItem.getType() == RosterSearchItem.RosterItemType.UNIT || rosterSearchItem.getType() == RosterSearchItem.RosterItemType.PATIENT) {
            rosterSearchItem.setId(rosterSearchItem.getFullName());
            if (rosterSearchItem.getFullName() != null) {
                // Only the part after the last :: is kept as the full name. For example,
                // a::b::Ward 5 keeps id a::b::Ward 5 and gets full name Ward 5, while a name
                // without :: gives lastIndexOf -1 and stays whole.
                int lastIndexOf = rosterSearchItem.getFullName().lastIndexOf("::");
                rosterSearchItem.setFullName(rosterSearchItem.getFullName().substring(lastIndexOf != -1 ? lastIndexOf + 2 : 0));
            }
            // Available members take precedence over away members. For example, available 0 and
            // unavailable 3 gives AWAY, and both at 0 gives UNAVAILABLE.
            if (rosterSearchItem.getAvailableMembers() > 0) {
                rosterSearchItem.setPresence(Contact.Presence.AVAILABLE);
            } else if (rosterSearchItem.getAwayMembers() > 0) {
                rosterSearchItem.setPresence(Contact.Presence.AWAY);
            } else {
                rosterSearchItem.setPresence(Contact.Presence.UNAVAILABLE);
            }
            rosterSearchItem.setPrevShow(rosterSearchItem.getPresence());
        }
        // prevShow mirrors the final presence for every item type, including types not adjusted
        // above.
        rosterSearchItem.setPrevShow(rosterSearchItem.getPresence());
        // The branches below depend on the declaration order of RosterItemType, so reordering its
        // constants changes which items get which category.
        int ordinal = rosterSearchItem.getType().ordinal();
        // Ordinal 0 is split by presence: UNAVAILABLE gives the offline category and any other
        // presence gives the active one. Assignments in this chain replace any category set from
        // group-category.
        if (ordinal == 0) {
            if (rosterSearchItem.getPresence() == Contact.Presence.UNAVAILABLE) {
                rosterSearchItem.setGlobalSearchCategory(RosterCategoryType.CATEGORY_TYPE_OFFLINE);
            } else {
                rosterSearchItem.setGlobalSearchCategory(RosterCategoryType.CATEGORY_TYPE_ACTIVE);
            }
        } else if (ordinal == 1) {
            rosterSearchItem.setGlobalSearchCategory(RosterCategoryType.CATEGORY_TYPE_ACTIVE);
        } else if (ordinal != 3) {
            if (ordinal == 8) {
                rosterSearchItem.setIsDepartment(true);
            }
        } else {
            rosterSearchItem.setGlobalSearchCategory(RosterCategoryType.CATEGORY_TYPE_DEPARTMENT);
        }
        return rosterSearchItem;
    }
}
