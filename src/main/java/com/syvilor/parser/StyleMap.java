/*
 * Splits an inline style string such as "fill:#fff;stroke:none" into a name-to-value lookup.
 */
package com.syvilor.parser;

import java.util.HashMap;

class StyleMap {

    HashMap entries = new HashMap();

    StyleMap(String value) {
        String[] declarations = value.split(";");
        for (int i = 0; i < declarations.length; i++) {
            String declaration = declarations[i];
            String[] declAtts = declaration.split(":");
            // Declarations without exactly one colon are dropped, and names and values are not
            // trimmed; lookup returns null for an absent name.
            if (declAtts.length == 2) {
                entries.put(declAtts[0], declAtts[1]);
            }
        }
    }

    public String lookup(String name) {
        return (String) entries.get(name);
    }

}
