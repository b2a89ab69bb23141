// Stand-in for XmlToJson (fr.arnaudguyon.xmltojsonlib), not served: converts XML to org.json objects.
// An element becomes an object of its attributes and children; a leaf without attributes becomes its
// text; text beside attributes or children goes under "content"; repeated children become an array.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

public class XmlToJson {

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    /** The converted document, or null when the XML could not be read. */
    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json == null ? null : json.toString();
    }

    public static class Builder {
        private final String xml;
        private final Set<String> skippedTags = new HashSet<>();
        private final Set<String> skippedAttributes = new HashSet<>();
        private final Set<String> forcedLists = new HashSet<>();

        public Builder(String xml) {
            this.xml = xml;
        }

        public Builder skipTag(String path) {
            skippedTags.add(path);
            return this;
        }

        public Builder skipAttribute(String path) {
            skippedAttributes.add(path);
            return this;
        }

        public Builder forceList(String path) {
            forcedLists.add(path);
            return this;
        }

        public XmlToJson build() {
            if (xml == null) return new XmlToJson(null);
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                JSONObject root = new JSONObject();
                while (parser.next() != XmlPullParser.START_TAG) {
                    if (parser.getEventType() == XmlPullParser.END_DOCUMENT) return new XmlToJson(null);
                }
                put(root, parser.getName(), readElement(parser, "/" + parser.getName()), "/" + parser.getName());
                return new XmlToJson(root);
            } catch (Exception e) {
                return new XmlToJson(null);
            }
        }

        /** Reads the element the parser stands on, up to its end tag. */
        private Object readElement(XmlPullParser parser, String path) throws Exception {
            JSONObject object = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                String name = parser.getAttributeName(i);
                if (!skippedAttributes.contains(path + "/" + name)) object.put(name, parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            int event;
            while ((event = parser.next()) != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.START_TAG) {
                    String childPath = path + "/" + parser.getName();
                    String name = parser.getName();
                    if (skippedTags.contains(childPath)) {
                        skip(parser);
                    } else {
                        put(object, name, readElement(parser, childPath), childPath);
                    }
                } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                    text.append(parser.getText());
                }
            }
            String content = text.toString().trim();
            if (object.length() == 0) return content;
            if (!content.isEmpty()) object.put("content", content);
            return object;
        }

        private void put(JSONObject parent, String name, Object value, String path) throws JSONException {
            Object existing = parent.opt(name);
            if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(value);
            } else if (existing != null) {
                parent.put(name, new JSONArray().put(existing).put(value));
            } else if (forcedLists.contains(path)) {
                parent.put(name, new JSONArray().put(value));
            } else {
                parent.put(name, value);
            }
        }

        private void skip(XmlPullParser parser) throws Exception {
            int depth = 1;
            while (depth > 0) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) depth++;
                else if (event == XmlPullParser.END_TAG) depth--;
            }
        }
    }
}
