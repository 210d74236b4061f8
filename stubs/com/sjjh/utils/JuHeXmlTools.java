// Stand-in for the JuHe channel SDK's config reader: reads one entry of an XML file in the assets.
package com.sjjh.utils;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class JuHeXmlTools {
    /**
     * Returns the text of the element named key, or "" when the file or the entry is missing.
     */
    public static String readXmlMsg(Context context, String fileName, String key) {
        try (InputStream in = context.getAssets().open(fileName)) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(key);
            return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
