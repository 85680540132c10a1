package pt.milalin.custom.utils;

/**
 * A dotted version number such as "1.58". Versions compare part by part as numbers, a missing
 * part counting as 0, so "1.58" < "1.60" < "2.0" and "2" equals "2.0".
 */
public class Version implements Comparable<Version> {
    private final String version;

    public Version(String version) {
        this.version = version;
    }

    @Override
    public int compareTo(Version that) {
        String[] thisParts = this.version.split("\\.");
        String[] thatParts = that.version.split("\\.");
        for (int i = 0; i < Math.max(thisParts.length, thatParts.length); i++) {
            int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart != thatPart)
                return Integer.compare(thisPart, thatPart);
        }
        return 0;
    }
}
