/*
 * Reproduces a page taken from an existing PDF (PdfPage) inside a generated document. New page
 * elements, background elements, a watermark or flattened form fields can be laid over it. The
 * constructor creates the source page's form fields according to AppendOptions. drawPage then
 * takes one of two paths. In the first, it copies the source Contents, resources and retained
 * field annotations unchanged. In the second, it brackets the original content streams between a
 * new prepend stream and a new append stream that carry the additions. Document-wide and per-field
 * output settings decide, field by field, whether a field is flattened into the append stream,
 * kept as an annotation reference or dropped, and these choices also raise license requirements.
 */
package com.dravomex.dynamicpdf.merger;

import com.dravomex.dynamicpdf.Page;
import com.dravomex.dynamicpdf.Resource;
import com.dravomex.dynamicpdf.forms.FormField;
import com.dravomex.dynamicpdf.forms.FormFieldOutput;
import com.dravomex.dynamicpdf.forms.FormOutput;
import com.dravomex.dynamicpdf.forms.SignatureField;
import com.dravomex.dynamicpdf.io.DocumentWriter;
import com.dravomex.dynamicpdf.io.PageResources;
import com.dravomex.dynamicpdf.io.PageWriter;
import com.dravomex.dynamicpdf.io.WatermarkState;
import com.dravomex.dynamicpdf.merger.forms.PdfFormField;
import com.dravomex.dynamicpdf.pageelements.Group;

public class AppendedPage extends Page {
   private PdfPage sourcePage;
   private AppendOptions appendOptions;
   /**
    * Starts true and is recomputed in drawPage. isTagged reports it.
    */
   private boolean hasStructure;
   /**
    * Created once in the constructor, and null unless the source field list exists and reports
    * fields for the chosen field and annotation options. Because of this, a non-null value implies
    * sourcePage.getFieldList() is non-null.
    */
   private Resource[] formFields;
   /**
    * Drawn in the prepend stream, so these elements sit beneath the source page's original
    * content.
    */
   private Group backgroundElements;

   AppendedPage(PdfPage sourcePage, AppendOptions appendOptions) {
      super(sourcePage.getSourceDocument().getDimensions());
      this.backgroundElements = new Group();
      this.hasStructure = true;
      this.sourcePage = sourcePage;
      super.setRotate(sourcePage.getRotate());
      this.appendOptions = appendOptions;
      this.formFields = sourcePage.getFieldList() != null && sourcePage.getFieldList().hasFields(appendOptions.getFieldOption(), appendOptions.getAnnotationOption()) ? sourcePage.getFieldList().createFields(appendOptions, appendOptions.getFieldOption(), appendOptions.getAnnotationOption(), appendOptions.getFieldContext()) : null;
      if (PdfDocument.flowState != 0) {
         this.formFields = null;
      }

   }

   /**
    * Requires license 13 when the document-wide form output is FLATTEN or REMOVE. Otherwise it
    * requires it when any field's own output is FLATTEN or REMOVE. The early return means it is
    * requested at most once per call. With no fields and a different document output, nothing is
    * required.
    */
   private void checkFlattenLicense(DocumentWriter writer) {
      int state = PdfDocument.flowState;
      if (writer.getDocument().getFormSettings().getOutput() != FormOutput.FLATTEN && writer.getDocument().getFormSettings().getOutput() != FormOutput.REMOVE) {
         if (this.formFields == null || this.formFields.length <= 0) {
            return;
         }

         int index = 0;
         if (state != 0 || index < this.formFields.length) {
            do {
               if (this.formFields[index].getFieldOutput() == FormFieldOutput.FLATTEN || this.formFields[index].getFieldOutput() == FormFieldOutput.REMOVE) {
                  writer.getDocument().requireLicense(13);
                  return;
               }
            } while(++index < this.formFields.length);
         }
      } else {
         writer.getDocument().requireLicense(13);
      }

   }

   /**
    * Combines source and new resources. If both are null, nothing is written. If only one side
    * exists, only that side is drawn. If both exist, the source resources are drawn with
    * pageResources passed in.
    */
   private void drawResources(DocumentWriter writer, PageResources pageResources) {
      int state = PdfDocument.flowState;
      if (pageResources == null) {
         if (this.sourcePage.getResources() == null) {
            return;
         }

         this.sourcePage.getResources().draw(writer);
         if (state == 0) {
            return;
         }
      }

      if (this.sourcePage.getResources() == null) {
         pageResources.draw(writer);
         if (state == 0) {
            return;
         }
      }

      this.sourcePage.getResources().draw(writer, pageResources);
   }

   /**
    * Both PageWriters share one PageResources, so resources used by either new stream end up in
    * the single dictionary written by drawResources. The write_q_ call at the end of the prepend
    * stream and the write_Q call at the start of the append stream form a pair around the original
    * content streams, which sit between them in the Contents array.
    */
   private void drawPageContents(DocumentWriter writer, int index, int pageCount) {
      int state = PdfDocument.flowState;
      PageResources resources = new PageResources();
      PageWriter prependWriter = new PageWriter(this, resources, writer, writer.getPrependStream(), index, pageCount);
      this.drawPrepend(prependWriter);
      prependWriter.write_q_(false);
      PageWriter appendWriter = new PageWriter(this, resources, writer, writer.getAppendStream(), index, pageCount);
      appendWriter.write_Q(false);
      this.drawAppend(appendWriter);
      // FLATTEN fields are drawn flattened into the append stream and raise license 13. INHERIT
      // fields follow the document settings. A signature field uses the signature setting, and
      // falls back to the document output only when that setting is INHERIT. Any other INHERIT
      // field is flattened only when the document output is FLATTEN.
      if (this.formFields != null && this.formFields.length > 0) {
         int fieldIndex = 0;
         if (state != 0 || fieldIndex < this.formFields.length) {
            do {
               if (this.formFields[fieldIndex] != null && this.formFields[fieldIndex] instanceof FormField) {
                  if (this.formFields[fieldIndex].getFieldOutput() == FormFieldOutput.FLATTEN) {
                     appendWriter.requireLicense(13);
                     ((FormField)this.formFields[fieldIndex]).drawFlattened(appendWriter, index);
                     if (state == 0) {
                        continue;
                     }
                  }

                  if (this.formFields[fieldIndex].getFieldOutput() == FormFieldOutput.INHERIT) {
                     if (this.formFields[fieldIndex] instanceof SignatureField) {
                        if (writer.getDocument().getFormSettings().getSignatureFieldsOutput() == FormFieldOutput.FLATTEN) {
                           ((FormField)this.formFields[fieldIndex]).drawFlattened(appendWriter, index);
                           if (state == 0) {
                              continue;
                           }
                        }

                        if (writer.getDocument().getFormSettings().getSignatureFieldsOutput() != FormFieldOutput.INHERIT || writer.getDocument().getFormSettings().getOutput() != FormOutput.FLATTEN) {
                           continue;
                        }

                        ((FormField)this.formFields[fieldIndex]).drawFlattened(appendWriter, index);
                        if (state == 0) {
                           continue;
                        }
                     }

                     if (writer.getDocument().getFormSettings().getOutput() == FormOutput.FLATTEN) {
                        ((FormField)this.formFields[fieldIndex]).drawFlattened(appendWriter, index);
                     }
                  }
               }
            } while(++fieldIndex < this.formFields.length);
         }

         // When the whole document is flattened, each non-null PdfFormField in the source list
         // also draws its widget for this page index into the append stream.
         if (writer.getDocument().getFormSettings().getOutput() == FormOutput.FLATTEN) {
            int listIndex = 0;
            if (state != 0 || listIndex < this.sourcePage.getFieldList().getFormFields().size()) {
               do {
                  PdfFormField field = (PdfFormField)this.sourcePage.getFieldList().getFormFields().get(listIndex);
                  if (field != null) {
                     field.getPageField(index).drawFlattened(appendWriter, index);
                  }
               } while(++listIndex < this.sourcePage.getFieldList().getFormFields().size());
            }
         }
      }

      // License requirements collected by both writers during drawing are passed to the document
      // before the streams are finished.
      writer.getDocument().requireLicense(appendWriter.getRequiredLicense());
      writer.getDocument().requireLicense(prependWriter.getRequiredLicense());
      if (writer.getDocument().hasWatermark()) {
         // The prepend writer's watermark state is captured before drawWatermarkPrepend and put
         // back afterwards.
         WatermarkState watermarkState = prependWriter.getWatermarkState();
         prependWriter.drawWatermarkPrepend();
         prependWriter.setWatermarkState(watermarkState);
         appendWriter.drawWatermarkAppend();
         appendWriter.finish();
         if (state != 0) {
            prependWriter.finish();
            appendWriter.finish();
         }
      } else {
         prependWriter.finish();
         appendWriter.finish();
      }

      // The Contents array holds the prepend stream, then the original contents, then the append
      // stream. New prepend drawing therefore lies below the source content, and append drawing
      // lies above it.
      writer.writeName(Page.text_Contents);
      writer.writeArrayOpen();
      writer.writeReferenceUnique(prependWriter);
      // If the source contents are an array, its items are spliced in. A single reference is
      // written as it is, and any other type is skipped.
      contents: {
         if (this.sourcePage.getContents() != null) {
            if (this.sourcePage.getContents().getType() == PdfObjectType.ARRAYOBJECT) {
               ((PdfArray)this.sourcePage.getContents()).drawItems(writer);
               if (state == 0) {
                  break contents;
               }
            }

            if (this.sourcePage.getContents().getType() == PdfObjectType.REFERENCEOBJECT) {
               this.sourcePage.getContents().draw(writer);
            }
         }
      }

      writer.writeReferenceUnique(appendWriter);
      writer.writeArrayClose();
      this.drawResources(writer, resources);
      // Annots is written when there are fields or when either writer produced annotations. The
      // order is prepend annotations, then field references, then append annotations.
      if (this.formFields != null || prependWriter.getAnnotations().getCount() > 0 || appendWriter.getAnnotations().getCount() > 0) {
         writer.writeName(Page.text_Annots);
         writer.writeArrayOpen();
         prependWriter.getAnnotations().draw(writer);
         int annotIndex = 0;
         // RETAIN fields are referenced. For an INHERIT field, the signature setting or the
         // document output is resolved the same way as when flattening, but against RETAIN.
         // FLATTEN, REMOVE and unresolved fields are left out. An entry that is not a FormField is
         // referenced unless it is suppressed.
         if (this.formFields != null && (state != 0 || annotIndex < this.formFields.length)) {
            do {
               if (this.formFields[annotIndex] != null) {
                  if (this.formFields[annotIndex] instanceof FormField) {
                     if (this.formFields[annotIndex].getFieldOutput() == FormFieldOutput.RETAIN) {
                        writer.writeReference(this.formFields[annotIndex]);
                        if (state == 0) {
                           continue;
                        }
                     }

                     if (this.formFields[annotIndex].getFieldOutput() != FormFieldOutput.INHERIT) {
                        continue;
                     }

                     if (this.formFields[annotIndex] instanceof SignatureField) {
                        if (writer.getDocument().getFormSettings().getSignatureFieldsOutput() == FormFieldOutput.RETAIN) {
                           writer.writeReference(this.formFields[annotIndex]);
                           if (state == 0) {
                              continue;
                           }
                        }

                        if (writer.getDocument().getFormSettings().getSignatureFieldsOutput() != FormFieldOutput.INHERIT || writer.getDocument().getFormSettings().getOutput() != FormOutput.RETAIN) {
                           continue;
                        }

                        writer.writeReference(this.formFields[annotIndex]);
                        if (state == 0) {
                           continue;
                        }
                     }

                     if (writer.getDocument().getFormSettings().getOutput() != FormOutput.RETAIN) {
                        continue;
                     }

                     writer.writeReference(this.formFields[annotIndex]);
                     if (state == 0) {
                        continue;
                     }
                  }

                  if (!this.formFields[annotIndex].isSuppressed()) {
                     writer.writeReference(this.formFields[annotIndex]);
                  }
               }
            } while(++annotIndex < this.formFields.length);
         }

         appendWriter.getAnnotations().draw(writer);
         writer.writeArrayClose();
      }

   }

   /**
    * Returns true as soon as one field would be flattened, either through its own FLATTEN output
    * or through INHERIT resolved against the signature or document settings. It returns false when
    * the settings report no field outputs or when there are no fields.
    */
   private boolean needsFormFlattening(DocumentWriter writer) {
      if (writer.getDocument().getFormSettings().hasFieldOutputs() && this.formFields != null) {
         int index = 0;
         if (PdfDocument.flowState != 0 || index < this.formFields.length) {
            do {
               if (this.formFields[index].getFieldOutput() == FormFieldOutput.FLATTEN) {
                  return true;
               }

               if (this.formFields[index].getFieldOutput() == FormFieldOutput.INHERIT) {
                  if (this.formFields[index] instanceof SignatureField) {
                     if (writer.getDocument().getFormSettings().getSignatureFieldsOutput() == FormFieldOutput.FLATTEN) {
                        return true;
                     }

                     if (writer.getDocument().getFormSettings().getSignatureFieldsOutput() == FormFieldOutput.INHERIT && writer.getDocument().getFormSettings().getOutput() == FormOutput.FLATTEN) {
                        return true;
                     }
                  } else if (writer.getDocument().getFormSettings().getOutput() == FormOutput.FLATTEN) {
                     return true;
                  }
               }
            } while(++index < this.formFields.length);
         }
      }

      return false;
   }

   /**
    * This path copies without overlays. Contents is copied unchanged and omitted when null, and
    * only the source resources are drawn. Annots is written whenever fields exist, listing only
    * those that resolve to RETAIN, so the array may be empty.
    */
   private void writeSourceContents(DocumentWriter writer) {
      int state = PdfDocument.flowState;
      if (this.sourcePage.getContents() != null) {
         writer.writeName(Page.text_Contents);
         this.sourcePage.getContents().draw(writer);
      }

      this.drawResources(writer, null);
      if (this.formFields != null) {
         writer.writeName(Page.text_Annots);
         writer.writeArrayOpen();
         int index = 0;
         if (state != 0 || index < this.formFields.length) {
            do {
               if (this.formFields[index] != null) {
                  if (this.formFields[index].getFieldOutput() == FormFieldOutput.RETAIN) {
                     writer.writeReference(this.formFields[index]);
                     if (state == 0) {
                        continue;
                     }
                  }

                  if (this.formFields[index].getFieldOutput() == FormFieldOutput.INHERIT) {
                     if (this.formFields[index] instanceof SignatureField) {
                        if (writer.getDocument().getFormSettings().getSignatureFieldsOutput() == FormFieldOutput.RETAIN) {
                           writer.writeReference(this.formFields[index]);
                           if (state == 0) {
                              continue;
                           }
                        }

                        if (writer.getDocument().getFormSettings().getSignatureFieldsOutput() != FormFieldOutput.INHERIT || writer.getDocument().getFormSettings().getOutput() != FormOutput.RETAIN) {
                           continue;
                        }

                        writer.writeReference(this.formFields[index]);
                        if (state == 0) {
                           continue;
                        }
                     }

                     if (writer.getDocument().getFormSettings().getOutput() == FormOutput.RETAIN) {
                        writer.writeReference(this.formFields[index]);
                     }
                  }
               }
            } while(++index < this.formFields.length);
         }

         writer.writeArrayClose();
      }

   }

   @Override
   public PdfPage getPdfPage() {
      return this.sourcePage;
   }

   @Override
   public void drawPage(DocumentWriter writer, int index, int pageCount) {
      // The source page's own license needs are passed to the document first.
      writer.getDocument().requireLicense(this.sourcePage.getRequiredLicense());
      // Tagging is kept only when the options include structure, the source has structure or new
      // elements exist, and the document has a structure tree.
      this.hasStructure = this.appendOptions.includesStructure() && (this.sourcePage.hasStructure() || this.hasPageElements(writer, index)) && writer.getDocument().getStructureTree() != null;
      if (this.appendOptions.includesStructure() && (this.sourcePage.hasStructure() || this.hasPageElements(writer, index)) && writer.getDocument().getStructureTree() != null) {
         // Tagged output requires license 4. The page takes the next StructParents number and is
         // registered in the structure tree under this writer's object number.
         writer.getDocument().requireLicense(0b100);
         super.setStructParents(writer.getDocument().getNextStructParent());
         writer.getDocument().getStructureTree().addParent(this.getStructParents(), writer.getObjectNumber());
      }

      this.checkFlattenLicense(writer);
      // The copy-only path is chosen only when nothing must be drawn. That means no page or
      // background elements, no watermark, neither the document output nor the signature output
      // set to FLATTEN, and no field that needs flattening. For example, a plain page appended to
      // a document with no watermark and no form settings takes writeSourceContents.
      if (!this.hasPageElements(writer, index) && !writer.getDocument().hasWatermark() && writer.getDocument().getFormSettings().getOutput() != FormOutput.FLATTEN && writer.getDocument().getFormSettings().getSignatureFieldsOutput() != FormFieldOutput.FLATTEN && !this.needsFormFlattening(writer)) {
         this.writeSourceContents(writer);
      } else {
         this.drawPageContents(writer, index, pageCount);
         if (PdfDocument.flowState != 0) {
            this.writeSourceContents(writer);
         }
      }

      // An invisible signature is added only on the page whose index equals the page count, and
      // only when the document has at least one signature. It is drawn with its own PageResources
      // through a writer on the prepend stream.
      if (writer.getDocument().getPages().size() == index && writer.getDocument().getSignatures() != null && writer.getDocument().getSignatures().size() > 0) {
         PageResources resources = new PageResources();
         this.addInvisibleSignature(new PageWriter(this, resources, writer, writer.getPrependStream(), index, pageCount));
      }

      if (this.appendOptions.includesPageEntries()) {
         this.sourcePage.getPageEntries().drawEntries(writer);
      }

      if (this.appendOptions.includesStructure() && (this.sourcePage.hasStructure() || this.hasPageElements(writer, index)) && writer.getDocument().getStructureTree() != null) {
         // Writes /Tabs /S only when the source has a tab order and its page entries are not being
         // copied.
         if (this.sourcePage.hasTabOrder() && !this.appendOptions.includesPageEntries()) {
            writer.writeName(Page.text_Tabs);
            writer.writeName((byte)83);
         }

         // Moves the document's counter past this page's number, so the next tagged page gets a
         // fresh one.
         writer.getDocument().setNextStructParent(super.getStructParents() + 1);
         writer.writeName(Page.text_StructParents);
         writer.writeNumber(super.getStructParents());
      }

      if (this.sourcePage.getExtraEntries() != null) {
         this.sourcePage.getExtraEntries().draw(writer);
      }

   }

   @Override
   public boolean isTagged() {
      return this.hasStructure;
   }

   @Override
   protected void drawPrepend(PageWriter pageWriter) {
      if (this.sourcePage.getResources() != null) {
         pageWriter.getResources().setStartingNameNumber(this.sourcePage.getResources().getNameNumber());
      }

      super.drawPrepend(pageWriter);
      // Background elements are drawn after the base prepend content, inside their own
      // write_q_/write_Q pair.
      if (this.backgroundElements.size() > 0) {
         pageWriter.write_q_(true);
         this.backgroundElements.draw(pageWriter);
         pageWriter.write_Q(true);
      }

   }

   /**
    * Returns the live group itself. Elements added to it are drawn under the source content when
    * the page is written.
    */
   public Group getBackgroundElements() {
      return this.backgroundElements;
   }

   @Override
   protected boolean hasPageElements(DocumentWriter pageWriter, int index) {
      return super.hasPageElements(pageWriter, index) || this.backgroundElements.size() > 0;
   }
}
