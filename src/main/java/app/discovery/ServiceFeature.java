/*
 * Features that FeatureMapper recognises in a domain's discovery reply.
 */
package app.discovery;

public enum ServiceFeature {
   MEDIA,
   READ_RECEIPTS,
   ACKNOWLEDGEABLE,
   MULTI_SELECT_TEMPLATES,
   PLACEMENTS;
}
