/*
 * Accepts only files whose bare name, not their path, starts with the given prefix, compared
 * case-sensitively.
 */
package app.alerts;

import java.io.File;
import java.io.FileFilter;

public final class PrefixFileFilter implements FileFilter
{
    public final String prefix;

    @Override
    public final boolean accept(File file)
    {
        String prefix = this.prefix;
        int defaultFlags = DatabaseHelper.DEFAULT_FLAGS;
        return file.getName().startsWith(prefix);
    }

    public PrefixFileFilter(String prefix)
    {
        this.prefix = prefix;
    }
}
