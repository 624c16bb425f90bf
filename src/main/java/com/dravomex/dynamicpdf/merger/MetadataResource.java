/*
 * Rewrites an XML metadata stream copied from a source PDF for the output document. draw resolves
 * the stream, strips byte-order marks and parses it into a DOM, and updateDocumentInfo then puts
 * the output Document's date and producer into matching nodes. If parsing throws a SAXException,
 * repairXml keeps only whitespace, processing instructions and one marked span, and the result is
 * parsed a second time. The serialized DOM, or the unmodified stream data if anything fails, is
 * written as a stream object whose dictionary and stream call depend on whether the output
 * encrypts metadata.
 */
package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.DateConverter;
import com.dravomex.dynamicpdf.Document;
import com.dravomex.dynamicpdf.Resource;
import com.dravomex.dynamicpdf.io.DocumentWriter;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MetadataResource extends Resource {

  /**
   * Decoded once at class load. The indexes used below select element and attribute names, two
   * search markers, a charset name and a serializer output property.
   */
  private static String[] text_Resources = new String[] {
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
  };

  private ObjectReference reference;
  private Document document;

  /**
   * Written by draw after Resource.text_Type: the type value, one extra key and its value, and the
   * filter name used when metadata is not encrypted.
   */
  private static byte[] typeName = new byte[] { };
  private static byte[] entryKey = new byte[] { };
  private static byte[] entryValue = new byte[] { };
  private static byte[] filterName = new byte[] { };

  public MetadataResource(ObjectReference reference, Document document) {
    this.reference = reference;
    this.document = document;
  }

  // Copies whitespace runs and complete processing instructions found in [start, stop) to target.
  private void copyRange(int start, int stop, byte[] source, byte[] target, int[] outLength) {
    // outLength is a one-element array so the write position in target carries across calls. Each
    // pass copies a whitespace run, scans to the next '<' and copies a processing instruction that
    // starts there.
    while (start < stop) {
      int segmentStart = start;
      // whitespace
      while (start < stop && (source[start] == 0x9 || source[start] == 0xA || source[start] == 0xD || source[start] == 0x20)) {
        start++;
      }

      if (start > outLength[0]) {
        System.arraycopy(source, segmentStart, target, outLength[0], start - segmentStart);
        outLength[0] += start - segmentStart;
      }

      while (start < stop && source[start] != (byte) '<') {
        start++;
      }
      if (start < stop && source[start] == (byte) '<' && source[start + 1] == (byte) '?') {
        int piStart = start;
        start += 2;
        while (start + 1 < stop && (source[start] != (byte) '?' || source[start + 1] != (byte) '>')) {
          start++;
        }
        // A processing instruction is copied only when its closing '?>' lies before stop, so an
        // unterminated one is dropped.
        if (start + 1 < stop && source[start] == (byte) '?' && source[start + 1] == (byte) '>') {
          // start moves onto the '>', so the length start - piStart + 1 includes it: an
          // instruction starting at 10 with its '?' at 14 copies bytes 10 to 15, six in all.
          start++;
          System.arraycopy(source, piStart, target, outLength[0], start - piStart + 1);
          outLength[0] += start - piStart + 1;
        }
      }
      // Steps past the byte just examined. Other markup between instructions is never copied.
      start++;
    }
  }

  /**
   * Visits every element tagged text_Resources[4]. It checks that element's attributes and then
   * only its direct children. The first child of each date-named node is set to the W3C-formatted
   * output date. The first child of the producer-named node is set to the output producer, and
   * this step is skipped when the Document has no producer.
   */
  private void updateDocumentInfo(org.w3c.dom.Document domDoc) {
    String docDate = DateConverter.w3cDate(document.getDate());

    NamedNodeMap attributes = null;

    NodeList nodes = domDoc.getElementsByTagName(text_Resources[4]);

    for (int idx = 0; idx < nodes.getLength(); idx++) {
      attributes = (nodes.item(idx).getAttributes());
      for (int idx2 = 0; idx2 < attributes.getLength(); idx2++) {
        if (attributes.item(idx2).getNodeType() == Node.ATTRIBUTE_NODE
            && attributes.item(idx2).getNodeName().equals(text_Resources[2])
            || attributes.item(idx2).getNodeName().equals(text_Resources[5])
            || attributes.item(idx2).getNodeName().equals(text_Resources[3])) {
          attributes.item(idx2).getFirstChild().setNodeValue(docDate);
        }
        if (attributes.item(idx2).getNodeType() == Node.ATTRIBUTE_NODE
            && attributes.item(idx2).getNodeName().equals(text_Resources[6])
            && document.getProducer() != null) {
          attributes.item(idx2).getFirstChild()
              .setNodeValue(document.getProducer());
        }
      }

      if ((nodes.item(idx).hasChildNodes())) {
        NodeList firstLevelNodes = nodes.item(idx).getChildNodes();
        for (int idx3 = 0; idx3 < firstLevelNodes.getLength(); idx3++) {
          if (firstLevelNodes.item(idx3).getNodeType() == Node.ELEMENT_NODE
              && firstLevelNodes.item(idx3).getNodeName().equals(text_Resources[2])
              || firstLevelNodes.item(idx3).getNodeName().equals(text_Resources[5])
              || firstLevelNodes.item(idx3).getNodeName().equals(text_Resources[3])) {
            firstLevelNodes.item(idx3).getFirstChild().setNodeValue(docDate);
          }
          if (firstLevelNodes.item(idx3).getNodeType() == Node.ELEMENT_NODE
              && firstLevelNodes.item(idx3).getNodeName().equals(text_Resources[6])
              && document.getProducer() != null) {
            firstLevelNodes.item(idx3).getFirstChild()
                .setNodeValue(document.getProducer());
          }
        }
      }
    }
  }

  /**
   * Drops every EF BB BF byte-order mark wherever it occurs and trims the result to the bytes
   * kept, so 10 bytes holding one mark give 7.
   */
  private byte[] stripBom(byte[] byteArray) {
    byte[] outArray = new byte[byteArray.length];
    int idx2 = 0;
    for (int idx1 = 0; idx1 < byteArray.length; idx1++) {
      if (byteArray[idx1] == (byte) 0xEF && byteArray[idx1 + 1] == (byte) 0xBB
          && byteArray[idx1 + 2] == (byte) 0xBF) {
        idx1 += 2;
      } else {
        System.arraycopy(byteArray, idx1, outArray, idx2, 1);
        idx2++;
      }
    }
    return Arrays.copyOf(outArray, idx2);
  }

  /**
   * Keeps three parts: the whitespace and processing instructions before the first
   * text_Resources[1], the bytes from there to 12 past where text_Resources[0] starts, and the
   * whitespace and processing instructions after that. If either marker is missing, an empty array
   * is returned.
   */
  private byte[] repairXml(byte[] byteArray) {
    int[] outLength = new int[1];
    outLength[0] = 0;
    byte[] repaired = new byte[byteArray.length];
    // ISO-8859-1 maps each byte to one char, so string indexes are byte offsets.
    String str = new String(byteArray, StandardCharsets.ISO_8859_1);
    int xmlStart = str.indexOf(text_Resources[1]);
    int xmlStop = str.indexOf(text_Resources[0]);
    int idx = 0;

    if (xmlStart >= 0 && xmlStop >= 0) {
      xmlStart = str.indexOf(text_Resources[1]);

      copyRange(idx, xmlStart, byteArray, repaired, outLength);

      xmlStop = (str.indexOf(text_Resources[0])) + 12;

      System.arraycopy(byteArray, xmlStart, repaired, outLength[0], xmlStop - xmlStart);
      outLength[0] += xmlStop - xmlStart;

      idx = xmlStop;

      copyRange(idx, byteArray.length, byteArray, repaired, outLength);
    }

    return Arrays.copyOf(repaired, outLength[0]);
  }

  // Decodes a string constant with a rotating XOR key.
  private static String decode(char txt[]) {
    // Index i is XORed with key[i % 5], so index 6 uses 0x0C. The result is interned.
    int key[] = new int[] { 0x1A, 0x0C, 0x5A, 0x54, 0x60 };
    int numChars = txt.length;
    for (int idx = 0; numChars > idx; idx++) {
      int n = key[idx % key.length];
      txt[idx] ^= n;
    }
    return new String(txt).intern();
  }

  private static char[] toChars(String txt2) {
    char txt[] = txt2.toCharArray();
    if (txt.length < 2) {
      txt[0] ^= 0x60;
    }
    return txt;
  }

  /**
   * Renders the object to the document when the object is about to be written
   * to the document.
   * 
   * @param documentWriter A {@link DocumentWriter} object.
   */
  @Override
  public void draw(DocumentWriter documentWriter) {
    // The reader is created just for this lookup and is closed once the stream object is resolved.
    IndirectObject indirectObject = reference.getSourceDocument().getXrefTable()
        .getIndirectObject(reference.getObjectNumber());
    ObjectReader reader = reference.getSourceDocument().getInput().createReader();
    PdfObject streamObject = indirectObject.resolve(reader);
    if (reader != null) {
      reader.close();
    }

    // The fallback in the catch writes the unstripped stream data, not this array.
    byte[] byteArray = stripBom(((StreamObject) streamObject).getStreamData());

    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    try {
      javax.xml.parsers.DocumentBuilderFactory dbFactory = javax.xml.parsers.DocumentBuilderFactory
          .newInstance();
      dbFactory.setValidating(false);
      dbFactory.setNamespaceAware(true);
      dbFactory.setIgnoringElementContentWhitespace(false);

      javax.xml.parsers.DocumentBuilder dBuilder = null;

      dBuilder = dbFactory.newDocumentBuilder();

      dBuilder.setErrorHandler(new XmlErrorHandler());
      // External entities and DTDs resolve to empty input.
      dBuilder.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });

      org.w3c.dom.Document doc = null;
      try {
        // The bytes are decoded with the charset named by text_Resources[8]. A SAXException allows
        // one repair and a second parse, and a failure there reaches the outer catch.
        doc = dBuilder.parse(new org.xml.sax.InputSource(new StringReader(new String(byteArray,
            text_Resources[8]))));
      } catch (SAXException e) {
        byteArray = repairXml(byteArray);
        doc = dBuilder.parse(new org.xml.sax.InputSource(new StringReader(new String(byteArray,
            text_Resources[8]))));
      }

      // Merges adjacent text nodes so each value that updateDocumentInfo replaces is held in a
      // single first child.
      doc.getDocumentElement().normalize();

      updateDocumentInfo(doc);
      bos.reset();

      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer();
      transformer.setOutputProperty(text_Resources[9], text_Resources[7]);
      Source source = new DOMSource(doc);

      Result result = new javax.xml.transform.stream.StreamResult(bos);

      transformer.transform(source, result);

    } catch (Exception e) {
      // Any failure, such as a bad charset name or a transformer error, leaves the original bytes
      // in bos so the metadata is still written.
      e.printStackTrace();
      byte[] original = ((StreamObject) streamObject).getStreamData();
      bos.reset();
      bos.write(original, 0, original.length);
    }

    byteArray = bos.toByteArray();

    documentWriter.writeBeginObject();
    documentWriter.writeDictionaryOpen();

    documentWriter.writeName(Resource.text_Type);
    documentWriter.writeName(typeName);

    documentWriter.writeName(entryKey);
    documentWriter.writeName(entryValue);


    if ((documentWriter.getDocument().getSecurity() != null)
        && !documentWriter.getDocument().getSecurity().encryptsMetadata()) {
      documentWriter.writeName(Resource.text_Filter);//     /Filter
      documentWriter.writeArrayOpen(); //    [
      documentWriter.writeName(filterName);
      documentWriter.writeArrayClose();//    ]
    }

    // This condition is the exact complement of the one above, so exactly one branch runs. Without
    // /Filter, the length goes through writeStreamLength and the bytes through writeStream. With
    // /Filter, they go through writeNumber and writeRawStream.
    if ((documentWriter.getDocument().getSecurity() == null)
        || documentWriter.getDocument().getSecurity().encryptsMetadata()) {
      documentWriter.writeName(Resource.text_Length);//    /Length
      documentWriter.writeStreamLength(byteArray.length);
      documentWriter.writeDictionaryClose();//    >>       
      documentWriter.writeStream(byteArray,
          byteArray.length);
      documentWriter.writeEndObject();
    } else {
      documentWriter.writeName(Resource.text_Length);//    /Length
      documentWriter.writeNumber(byteArray.length);
      documentWriter.writeDictionaryClose();//    >>
      documentWriter.writeRawStream(byteArray, byteArray.length);
      documentWriter.writeEndObject();
    }
  }

}
