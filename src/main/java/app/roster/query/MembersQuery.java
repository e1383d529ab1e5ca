package app.roster.query;

import java.util.Locale;

import y1.c.a.e1.o;
import y1.c.a.x0.g;

/**
 * Member query whose payload type comes from the subclass enum value.
 */
public abstract class MembersQuery extends g {
	public final String term;
	
	public MembersQuery(String id, String term) {
		this.b_4 = id;
		this.term = term;
	}
	
	public enum MemberType {
		GROUP,
		UNIT,
		PATIENT
	}

	public abstract MemberType getType();
	
	@Override
	public final String i() {
		// The type is lowercased with Locale.ROOT, so GROUP always becomes "group" whatever the
		// device locale is.
		return  b.c.a.a.a.G("<query xmlns=\"extension:iq:members\"><members type=\"")
                .append(getType().toString().toLowerCase(Locale.ROOT))
                .append("\" term=\"")
                .append((Object) o.f(term))
                .append("\" /></query>").toString();
	}
}
