/*
 * Turns HTML into plain display strings. paragraphs and convertPtoPre use Jsoup to pull the text
 * of each paragraph. beautifyP and beautifyPre join the non-empty ones, each indented by six
 * spaces and followed by a blank line.
 */
package pro.melvilio.stadiumsandroidv2.common.helpers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HtmlContentBeautifier {
    /**
     * One entry per p element in document order, with tags dropped; input with no p elements gives
     * an empty array.
     */
    public static String[] paragraphs(String aHtmlContent){
        Document document = Jsoup.parse(aHtmlContent);
        Elements elements = document.select("p");
        String[] paragraphs = new String[elements.size()];
        for(int i = 0; i < elements.size(); i++){
            paragraphs[i] = new StringBuilder(elements.get(i).text()).toString();
        }
        return paragraphs;
    }

    public static String beautifyP(String aHtmlContent){
        StringBuilder builder = new StringBuilder();
        String[] paragraphs = paragraphs(aHtmlContent);

        for(int i = 0; i < paragraphs.length; i++) {
            // Empty paragraphs are skipped. Example: "<p>A</p><p></p><p>B</p>" gives six spaces,
            // A, two newlines, six spaces, B, two newlines.
            if (!paragraphs[i].isEmpty()) {
                String tempParagraph = paragraphs[i];
                String insert = "      ";
                StringBuilder b = new StringBuilder(tempParagraph);
                b.insert(0, insert);
                builder.append(b.append("\n\n"));
            }
        }
        return builder.toString();
    }



// preformatted part

    public static String[] convertPtoPre(String aHtmlContent){
        // Renaming p tags to pre by plain string replacement makes Jsoup keep the whitespace
        // inside each part instead of collapsing it as paragraphs does.
        Document document = Jsoup.parse(aHtmlContent.replace("<p", "<pre").replace("</p>", "</pre>"));
        Elements elements = document.select("pre");
        String[] preformedParts = new String[elements.size()];
        for(int i = 0; i < elements.size(); i++){
            preformedParts[i] = elements.get(i).text();
        }
        return preformedParts;
    }

    /**
     * Same layout as beautifyP, but built from the pre parts, so spacing inside each part
     * survives.
     */
    public static String beautifyPre(String aHtmlContent){
        StringBuilder builder = new StringBuilder();
        String[] preformedParts = convertPtoPre(aHtmlContent);

        for(int i = 0; i < preformedParts.length; i++) {
            if (!preformedParts[i].isEmpty()) {
                String tempParagraph = preformedParts[i];
                String spaceBetweenParts = "      ";
                StringBuilder b = new StringBuilder(tempParagraph);
                b.insert(0, spaceBetweenParts);
                tempParagraph = b.append("\n\n").toString();
                builder.append(tempParagraph);
            }
        }
        return builder.toString();
    }
}
