package app.protobuf;

/**
 * Identifies one mediated ad (or one mediation result) in the reports; the mediation code only
 * passes it along.
 */
public final class AdInfo {
}
