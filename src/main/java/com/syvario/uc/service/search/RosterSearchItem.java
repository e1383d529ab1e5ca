/*
 * Holds one entry of roster search results as a mutable bean of strings, flags, counts and enum
 * states, and lets it pass through Android Parcels. writeToParcel and the Parcel constructor
 * handle the same fields in the same order, with enums sent as ordinals and booleans as single
 * bytes, so both ends need identical enum definitions. Getters and setters are plain field access
 * except getConversationState, which maps null to NOT_ADDED, while isInvited, isJoined and isLeft
 * read the raw field. equals and hashCode both cover every field.
 */
package com.syvario.uc.service.search;

import android.os.Parcel;
import android.os.Parcelable;

import app.alerts.Contact;
import app.alerts.MembershipState;
import app.roster.search4.RosterCategoryType;

import java.util.Objects;

public class RosterSearchItem implements Parcelable {

	/**
	 * Each value travels through a Parcel as its ordinal, so adding, removing or reordering
	 * constants changes what previously written data decodes to.
	 */
	public enum RosterItemType {
		USER, CONTACT, GROUP, UNIT, PATIENT, PLACE, HEADER, SUB_HEADER, DEPARTMENT_GROUP, UNKNOWN
	}

	/** The item kinds the directory dialog names as Type. */
	public static final class Type {
		/**
		 * These are the same enum constants, so Type.PATIENT == RosterItemType.PATIENT holds and
		 * either can be passed to setType or compared with getType.
		 */
		public static final RosterItemType PATIENT = RosterItemType.PATIENT;
		public static final RosterItemType PLACE = RosterItemType.PLACE;

		private Type() {
		}
	}

	/**
	 * Rebuilds items through the Parcel constructor; newArray only allocates an array of nulls of
	 * the requested size.
	 */
	public final static Creator<RosterSearchItem> CREATOR = new Creator<RosterSearchItem>() {
		public RosterSearchItem createFromParcel(Parcel in) {
			return new RosterSearchItem(in);
		}

		public RosterSearchItem[] newArray(int size) {
			return new RosterSearchItem[size];
		}
	};

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields in exactly the order the Parcel constructor reads them; inserting or moving a
	 * line here without mirroring it there shifts every later read. type, presence, prevShow and
	 * globalSearchCategory must be non-null, since ordinal() is called on them directly.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(getId());
		out.writeString(getFullName());
		out.writeString(getTitle());
		out.writeString(getPhoneNumber());
		out.writeInt(getType().ordinal());
		out.writeString(getStatus());
		out.writeString(getRoomNumber());
		out.writeString(getMedicalRecordNumber());
		out.writeInt(getPresence().ordinal());
		out.writeInt(getPrevShow().ordinal());
		// Booleans go out as one byte, 1 or 0, and come back as true for any nonzero byte.
		out.writeByte((byte) (isTitleARole() ? 1 : 0));
		out.writeString(getUnit());
		out.writeByte((byte) (isUnit() ? 1 : 0));
		// A null member count is written as 0, so it reads back as the Integer 0, not null; for
		// example an item with members never set yields getMembers() == 0 after a round trip.
		out.writeInt(getMembers() == null ? 0 : getMembers());
		out.writeInt(getAvailableMembers());
		out.writeInt(getAwayMembers());
		out.writeByte((byte) (isMine() ? 1 : 0));
		out.writeByte((byte) (isFavorite() ? 1 : 0));
		// Goes through the getter, so a null state is written as the ordinal of NOT_ADDED and
		// reads back as NOT_ADDED rather than null.
		out.writeInt(getConversationState().ordinal());
		out.writeString(getAdmitted());
		out.writeString(getDob());
		out.writeString(getAge());
		out.writeString(getSex());
		out.writeString(getBedNumber());
		out.writeString(getLocation());
		out.writeString(getPostNominal());
		out.writeString(getUid());
		out.writeString(getFacility());
		out.writeString(getPillowNumber());
		out.writeInt(getGlobalSearchCategory().ordinal());
		out.writeString(getDepartmentId());
		out.writeString(getDepartmentName());
		out.writeByte((byte) (isDepartment() ? 1 : 0));
	}

	/**
	 * id, fullName, title, phoneNumber, roomNumber, medicalRecordNumber and unit start as empty
	 * strings; status and the strings from admitted onward start as null. Any setter can still
	 * store null, and writeString and readString carry null through.
	 */
	private String id = "";
	private String fullName = "";
	private String title = "";
	private String phoneNumber = "";
	private RosterItemType type = RosterItemType.UNKNOWN;
	private String status = null;
	private String roomNumber = "";
	private String medicalRecordNumber = "";
	private Contact.Presence presence = Contact.Presence.UNAVAILABLE;
	private Contact.Presence prevShow = Contact.Presence.UNAVAILABLE;
	private boolean isTitleARole;
	private String unit = "";
	private boolean isUnit;
	/**
	 * Nullable total member count; unlike the int counters beside it, null here means unset until
	 * a Parcel round trip turns it into 0.
	 */
	private Integer members;
	private int availableMembers;
	private int awayMembers;
	private boolean isMine;
	private boolean isFavorite;
	/**
	 * Left null by default; getConversationState then reports NOT_ADDED while isInvited, isJoined
	 * and isLeft all return false.
	 */
	private MembershipState conversationState;
	private String admitted;
	private String dob;
	private String age;
	private String sex;
	private String bedNumber;
	private String location;
	private String postNominal;
	private String uid;
	private String facility;
	private String pillowNumber;
	/**
	 * Defaults to CATEGORY_TYPE_OFFLINE, so an item with no category set still has a non-null
	 * value to write as an ordinal.
	 */
	private RosterCategoryType globalSearchCategory = RosterCategoryType.CATEGORY_TYPE_OFFLINE;
	private String departmentId;
	private String departmentName;
	private boolean isDepartment;

	/**
	 * Keeps every default above; callers fill the item through the setters.
	 */
	public RosterSearchItem() {
	}

	/**
	 * Reads fields in the order writeToParcel wrote them. Enums are rebuilt with
	 * values()[ordinal], so an ordinal outside the array, for example from a sender whose enum has
	 * more constants, throws ArrayIndexOutOfBoundsException.
	 */
	public RosterSearchItem(Parcel in) {
		id = in.readString();
		fullName = in.readString();
		title = in.readString();
		phoneNumber = in.readString();
		type = RosterItemType.values()[in.readInt()];
		status = in.readString();
		roomNumber = in.readString();
		medicalRecordNumber = in.readString();
		presence = Contact.Presence.values()[in.readInt()];
		prevShow = Contact.Presence.values()[in.readInt()];
		isTitleARole = in.readByte() != 0;
		unit = in.readString();
		isUnit = in.readByte() != 0;
		// Always stores a non-null Integer here, auto-boxed from the int read.
		members = in.readInt();
		availableMembers = in.readInt();
		awayMembers = in.readInt();
		isMine = in.readByte() != 0;
		isFavorite = in.readByte() != 0;
		conversationState = MembershipState.values()[in.readInt()];
		admitted = in.readString();
		dob = in.readString();
		age = in.readString();
		sex = in.readString();
		bedNumber = in.readString();
		location = in.readString();
		postNominal = in.readString();
		uid = in.readString();
		facility = in.readString();
		pillowNumber = in.readString();
		globalSearchCategory = RosterCategoryType.values()[in.readInt()];
		departmentId = in.readString();
		departmentName = in.readString();
		isDepartment = in.readByte() != 0;
	}

	public String getAdmitted() {
		return admitted;
	}

	public String getAge() {
		return age;
	}

	public int getAvailableMembers() {
		return availableMembers;
	}

	public int getAwayMembers() {
		return awayMembers;
	}

	public String getBedNumber() {
		return bedNumber;
	}

	/**
	 * Maps a null state to NOT_ADDED so callers, including writeToParcel, never see null.
	 */
	public MembershipState getConversationState() {
		return conversationState == null ? MembershipState.NOT_ADDED : conversationState;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDob() {
		return dob;
	}

	public String getFacility() {
		return facility;
	}

	public String getFullName() {
		return fullName;
	}

	public RosterCategoryType getGlobalSearchCategory() {
		return globalSearchCategory;
	}

	public String getId() {
		return id;
	}

	public String getLocation() {
		return location;
	}

	public String getMedicalRecordNumber() {
		return medicalRecordNumber;
	}

	public Integer getMembers() {
		return members;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPillowNumber() {
		return pillowNumber;
	}

	public String getPostNominal() {
		return postNominal;
	}

	public Contact.Presence getPresence() {
		return presence;
	}

	public Contact.Presence getPrevShow() {
		return prevShow;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public RosterItemType getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUnit() {
		return unit;
	}

	public boolean isDepartment() {
		return isDepartment;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	/**
	 * True for the GROUP, DEPARTMENT_GROUP and UNIT types; it reads type alone and ignores the
	 * isDepartment and isUnit flags.
	 */
	public boolean isGroupOrDepartment() {
		return type == RosterItemType.GROUP || type == RosterItemType.DEPARTMENT_GROUP || type == RosterItemType.UNIT;
	}

	/**
	 * This and the two checks below compare the raw field, so when it is null none of them is true
	 * even though getConversationState reports NOT_ADDED.
	 */
	public boolean isInvited() {
		return conversationState == MembershipState.ADDED;
	}

	public boolean isJoined() {
		return conversationState == MembershipState.JOINED;
	}

	public boolean isLeft() {
		return conversationState == MembershipState.LEFT;
	}

	public boolean isMine() {
		return isMine;
	}

	public boolean isTitleARole() {
		return isTitleARole;
	}

	public boolean isUnit() {
		return isUnit;
	}

	public void setAdmitted(String admitted) {
		this.admitted = admitted;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAvailableMembers(int availableMembers) {
		this.availableMembers = availableMembers;
	}

	public void setAwayMembers(int awayMembers) {
		this.awayMembers = awayMembers;
	}

	public void setBedNumber(String bedNumber) {
		this.bedNumber = bedNumber;
	}

	public void setConversationState(MembershipState conversationState) {
		this.conversationState = conversationState;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setGlobalSearchCategory(RosterCategoryType globalSearchCategory) {
		this.globalSearchCategory = globalSearchCategory;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDepartment(boolean isDepartment) {
		this.isDepartment = isDepartment;
	}

	public void setIsFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setIsMine(boolean isMine) {
		this.isMine = isMine;
	}

	public void setIsTitleARole(boolean isTitleARole) {
		this.isTitleARole = isTitleARole;
	}

	public void setIsUnit(boolean isUnit) {
		this.isUnit = isUnit;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMedicalRecordNumber(String medicalRecordNumber) {
		this.medicalRecordNumber = medicalRecordNumber;
	}

	public void setMembers(Integer members) {
		this.members = members;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPillowNumber(String pillowNumber) {
		this.pillowNumber = pillowNumber;
	}

	public void setPostNominal(String postNominal) {
		this.postNominal = postNominal;
	}

	public void setPresence(Contact.Presence presence) {
		this.presence = presence;
	}

	public void setPrevShow(Contact.Presence prevShow) {
		this.prevShow = prevShow;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(RosterItemType type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Hashes the same fields equals compares, so equal items share a hash code; changing any field
	 * changes the hash, so an item should not be mutated while it sits in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id, fullName, title, phoneNumber, type, status, roomNumber, medicalRecordNumber, presence, prevShow, isTitleARole, unit, isUnit, members, availableMembers, awayMembers, isMine, isFavorite, conversationState, admitted, dob, age, sex, bedNumber, location, postNominal, uid, facility, pillowNumber, globalSearchCategory, departmentId, departmentName, isDepartment);
	}

	@Override
	public boolean equals(Object obj) {
		// Requires the exact same class, so a subclass instance never equals a RosterSearchItem.
		// conversationState and members are compared raw: an item with a null state differs from
		// one holding NOT_ADDED, and one with null members differs from one with 0, which is what
		// a Parcel round trip of such an item produces.
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		RosterSearchItem that = (RosterSearchItem) obj;
		return isTitleARole == that.isTitleARole && isUnit == that.isUnit && Objects.equals(members, that.members) && availableMembers == that.availableMembers && awayMembers == that.awayMembers && isMine == that.isMine && isFavorite == that.isFavorite && conversationState == that.conversationState && Objects.equals(id, that.id) && Objects.equals(fullName, that.fullName) && Objects.equals(title, that.title) && Objects.equals(phoneNumber, that.phoneNumber) && type == that.type && Objects.equals(status, that.status) && Objects.equals(roomNumber, that.roomNumber) && Objects.equals(medicalRecordNumber, that.medicalRecordNumber) && presence == that.presence && prevShow == that.prevShow && Objects.equals(unit, that.unit) && Objects.equals(admitted, that.admitted) && Objects.equals(dob, that.dob) && Objects.equals(age, that.age) && Objects.equals(sex, that.sex) && Objects.equals(bedNumber, that.bedNumber) && Objects.equals(location, that.location) && Objects.equals(postNominal, that.postNominal) && Objects.equals(uid, that.uid) && Objects.equals(facility, that.facility) && Objects.equals(pillowNumber, that.pillowNumber) && globalSearchCategory == that.globalSearchCategory && Objects.equals(departmentId, that.departmentId) && Objects.equals(departmentName, that.departmentName) && Objects.equals(isDepartment, that.isDepartment);
	}

	/**
	 * Prints every field, with the category under the label globalSearchType and the department
	 * name under department.
	 */
	@Override
	public String toString() {
		return "RosterSearchItem{" +
				"id='" + id + '\'' +
				", fullName='" + fullName + '\'' +
				", title='" + title + '\'' +
				", phoneNumber='" + phoneNumber + '\'' +
				", type=" + type +
				", status='" + status + '\'' +
				", roomNumber='" + roomNumber + '\'' +
				", medicalRecordNumber='" + medicalRecordNumber + '\'' +
				", presence=" + presence +
				", prevShow=" + prevShow +
				", isTitleARole=" + isTitleARole +
				", unit='" + unit + '\'' +
				", isUnit=" + isUnit +
				", members=" + members +
				", availableMembers=" + availableMembers +
				", awayMembers=" + awayMembers +
				", isMine=" + isMine +
				", isFavorite=" + isFavorite +
				", conversationState=" + conversationState +
				", admitted='" + admitted + '\'' +
				", dob='" + dob + '\'' +
				", age='" + age + '\'' +
				", sex='" + sex + '\'' +
				", bedNumber='" + bedNumber + '\'' +
				", location='" + location + '\'' +
				", postNominal='" + postNominal + '\'' +
				", uid='" + uid + '\'' +
				", facility='" + facility + '\'' +
				", pillowNumber='" + pillowNumber + '\'' +
				", globalSearchType='" + globalSearchCategory + '\'' +
				", departmentId='" + departmentId + '\'' +
				", department='" + departmentName + '\'' +
				", isDepartment=" + isDepartment +
				'}';
	}
}
