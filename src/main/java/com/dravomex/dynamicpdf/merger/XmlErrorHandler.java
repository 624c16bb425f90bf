package com.dravomex.dynamicpdf.merger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** SAX error handler for XMP parsing: ignores warnings and recoverable errors, rethrows fatal ones. */
class XmlErrorHandler implements ErrorHandler {
  public void warning(SAXParseException e) {
  }

  public void error(SAXParseException e) {
  }

  public void fatalError(SAXParseException e) throws SAXException {
    throw e;
  }
}
