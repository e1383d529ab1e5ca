/*
 * Masks parts of text by replacing the content of matched spans or XML elements with ***.
 * redactSpans and redactPatientItems walk the string recursively and carry the prefix already
 * redacted in an accumulator argument. redactPatientQueries masks the first matching query element
 * of each of two namespaces, then hands the result to redactPatientItems. redactSpan masks only
 * the first span and also handles a start or end marker that has no partner.
 */
package app.util

object PatientDataRedactor {

    /**
     * returns redacted string where all content between span start and span end is removed, and replaced with ***
     * isXml: a ">" is appended after span start
     */
    fun redactSpans(spanStart: String, spanEnd: String, line: String, isXml: Boolean = false, redactedData: String = ""): String {
        val startIndex = line.indexOf(spanStart)
        if (startIndex < 0) {
            // No start left, so the untouched tail is appended to the accumulated output.
            return redactedData + line
        }

        // Searched from startIndex, so an end marker before the start is ignored; with "<a",
        // "</a>" and isXml true, "x<a id=1>y</a>z" becomes "x<a>***</a>z", dropping the attributes
        // as well.
        val endIndex = line.indexOf(spanEnd, startIndex)
        if (endIndex < 0) {
            // An unclosed start leaves the rest of the line unmasked.
            return redactedData + line
        }

        val builder = StringBuilder("")
        builder.append(line.substring(0, startIndex + spanStart.length))
        if (isXml) {
            builder.append(">")
        }
        var intermediateData = builder.append("***$spanEnd").toString()

        val remainingLine = line.substring(endIndex + spanEnd.length)
        // Each masked span adds one level of recursion.
        return redactSpans(spanStart, spanEnd, remainingLine, isXml, redactedData + intermediateData)
    }

    /**
     * Removes any patient related data from queries, returns string with patient data replaced with ***
     */
    fun redactPatientQueries(line: String) : String {
        // handle queries individually
        val queries = listOf("extension:iq:patient-details", "extension:iq:search")
        var result = line
        queries.forEach {
            val queryStart = "<query xmlns=\"$it\""
            val startIndex = result.indexOf(queryStart)
            // When startIndex is -1, indexOf treats the negative start as 0, but the check below
            // still skips the namespace.
            val endIndex = result.indexOf("</query>", startIndex)

            if (startIndex != -1 && endIndex != -1) {
                // Only the first element per namespace is masked; anything after the xmlns value,
                // attributes and body alike, becomes ">***</query>".
                val builder = StringBuilder()
                        .append(result.substring(0, startIndex + queryStart.length))
                        .append(">***</query>")
                        .append(result.substring(endIndex + "</query>".length))
                result = builder.toString()
            }

        }

        // Patient item elements are then masked across the whole string.
        return redactPatientItems(result, "")
    }

    fun redactPatientItems(newLine: String, redactedData: String): String {
        val startTag = "<item type=\"patient\""
        val startIndex = newLine.indexOf(startTag)
        // An item such as a<item type="patient" id="1">x</item>b becomes a<item
        // type="patient">***</item>b, and the search continues after its closing tag.
        val endIndex = newLine.indexOf("</item>", startIndex)

        if (startIndex == -1) {
            return redactedData + newLine
        }

        val builder = StringBuilder()
                .append(newLine.substring(0, startIndex + startTag.length))
                .append(">***</item>")

        val intermediateData = builder.toString()

        if (endIndex != -1) {
            return redactPatientItems(newLine.substring(endIndex + "</item>".length), redactedData + intermediateData)
        } else {
            // No closing tag, so the output ends right after the masked start and the rest of the
            // line is dropped.
            return redactedData + intermediateData
        }
    }

    fun redactSpan(spanStart: String, spanEnd: String, line: String): String {
        val startIndex = line.indexOf(spanStart)
        // With no start, indexOf searches from 0, which lets the end-only branch below match.
        val endIndex = line.indexOf(spanEnd, startIndex)
        var result = line
        if (startIndex != -1 && endIndex != -1) {
            // For "<b", "</b>" and "a<b c>d</b>e" this gives "a<b>***</b>e", keeping spanEnd and
            // what follows it.
            result = line.substring(0, startIndex + spanStart.length) +
                    ">***" +
                    line.substring(endIndex)
        }
        else if (startIndex != -1) {
            // A start without an end cuts the line after the start marker plus ">***".
            result = line.substring(0, startIndex + spanStart.length) + ">***"
        } else if (endIndex != -1) {
            // An end without a start replaces everything before it with ***.
            result = "***" + line.substring(endIndex)
        }

        return result
    }
}
