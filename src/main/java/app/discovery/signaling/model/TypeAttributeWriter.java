/*
 * Callback that writes its argument as the type attribute for ServicesIq; an argument that is not
 * a String fails the cast.
 */
package app.discovery.signaling.model;

import y1.c.a.e1.q;

public final class TypeAttributeWriter implements b.f.a.a {
   public final q xmlWriter;

   public TypeAttributeWriter(q xmlWriter) {
      this.xmlWriter = xmlWriter;
   }

   @Override
   public final void accept(Object type) {
      this.xmlWriter.attribute("type", (String)type);
   }
}
