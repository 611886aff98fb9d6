/*
 * Builds a ResourceAccessor that keeps one model as JSON text in a single file, pairing a read
 * function with a write function that share the same directory, file name, Conversion and raw
 * class. Reading looks up the file, reads its UTF-8 text, parses it into the raw class and
 * converts it forward to the model. Writing converts the model backward, checks whether the file
 * exists, creates it if absent, serializes the raw value and writes the text. Each chain starts
 * with QTry.Companion.catching and continues with flatMap and map, each step taking the previous
 * step's result. The JSON parser is fetched from the current environment every time a read or
 * write runs, not when the accessor is built.
 */
package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CacheStorageKt {
    /**
     * Nothing touches the disk here; the file is only resolved when the returned read or write
     * function is invoked, and each invocation builds a fresh File from fileDir and fileName.
     */
    public static final <RawModel, Model> ResourceAccessor<Model> fileAccessor(File fileDir,
            String fileName, Conversion<RawModel, Model> conversion, Class<RawModel> modelClassType) {
        Intrinsics.checkNotNullParameter(fileDir, "fileDir");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(conversion, "conversion");
        Intrinsics.checkNotNullParameter(modelClassType, "modelClassType");

        // Reads the file, parses its raw content and converts it forward into the model
        final class ReadModel extends Lambda<QTry<Model, ElnezoError>> implements Function0<QTry<Model, ElnezoError>> {
            final File fileDir;
            final String fileName;
            final Class modelClassType;
            final Conversion conversion;

            ReadModel(File fileDir, String fileName, Class modelClassType, Conversion conversion) {
                super(0);
                this.fileDir = fileDir;
                this.fileName = fileName;
                this.modelClassType = modelClassType;
                this.conversion = conversion;
            }

            @Override
            public final QTry<Model, ElnezoError> invoke() {
                // Building the File inside the catching call makes it the first value of the
                // chain; the path need not exist yet.
                final class OpenFile extends Lambda<File> implements Function0<File> {
                    OpenFile() {
                        super(0);
                    }

                    @Override
                    public final File invoke() {
                        return new File(ReadModel.this.fileDir, ReadModel.this.fileName);
                    }
                }
                final class ParseRaw extends Lambda<QTry<RawModel, ElnezoError>>
                        implements kotlin.jvm.functions.Function1<String, QTry<RawModel, ElnezoError>> {
                    ParseRaw() {
                        super(1);
                    }

                    @Override
                    public final QTry<RawModel, ElnezoError> invoke(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Parsing targets modelClassType, so the text must fit RawModel before
                        // ToModel's forward conversion ever sees it.
                        return EnvironmentKt.getCurrent().getJsonParserForRaw().invoke()
                                .fromJsonToObject(it, ReadModel.this.modelClassType);
                    }
                }
                final class ToModel extends Lambda<Model> implements kotlin.jvm.functions.Function1<RawModel, Model> {
                    ToModel() {
                        super(1);
                    }

                    @Override
                    public final Model invoke(RawModel raw) {
                        // The forward conversion's result is cast unchecked to Model, and it goes
                        // through map rather than flatMap, so it is taken as a plain value, not a
                        // QTry.
                        return (Model) ReadModel.this.conversion.getForward().invoke(raw);
                    }
                }
                // Example: for directory d and name n the chain yields File(d, n), then its UTF-8
                // text, then the parsed RawModel, then the Model; a missing file makes the text
                // read throw inside its own catching step.
                return QTry.Companion.catching$SDK_release(new OpenFile())
                        .flatMap(ReadFileTry.INSTANCE).flatMap(new ParseRaw())
                        .map(new ToModel());
            }
        }

        // Converts the model backward, serializes it and writes it to the file, creating the file if missing
        final class WriteModel extends Lambda<QTry<Unit, ElnezoError>> implements kotlin.jvm.functions.Function1<Model, QTry<Unit, ElnezoError>> {
            final File fileDir;
            final String fileName;
            final Conversion conversion;
            final Class modelClassType;

            WriteModel(File fileDir, String fileName, Conversion conversion, Class modelClassType) {
                super(1);
                this.fileDir = fileDir;
                this.fileName = fileName;
                this.conversion = conversion;
                this.modelClassType = modelClassType;
            }

            @Override
            public final QTry<Unit, ElnezoError> invoke(Model model) {
                final class OpenFile extends Lambda<File> implements Function0<File> {
                    OpenFile() {
                        super(0);
                    }

                    @Override
                    public final File invoke() {
                        return new File(WriteModel.this.fileDir, WriteModel.this.fileName);
                    }
                }
                final class SerializeModel extends Lambda<QTry<kotlin.Pair<? extends File, ? extends String>, ElnezoError>>
                        implements kotlin.jvm.functions.Function1<File, QTry<kotlin.Pair<? extends File, ? extends String>, ElnezoError>> {
                    final Object model;

                    SerializeModel(Object model) {
                        super(1);
                        this.model = model;
                    }

                    @Override
                    public final QTry<kotlin.Pair<? extends File, ? extends String>, ElnezoError> invoke(File file) {
                        Intrinsics.checkNotNullParameter(file, "file");
                        // The backward conversion turns the Model into RawModel before serializing
                        // it with modelClassType; PairWithText then attaches the target file to
                        // the resulting JSON text.
                        return EnvironmentKt.getCurrent().getJsonParserForRaw().invoke()
                                .fromObjectToJson(WriteModel.this.conversion.getBackward().invoke(this.model),
                                        WriteModel.this.modelClassType)
                                .map(new PairWithText(file));
                    }
                }
                // Order of steps: CheckFileExists pairs the File with its existence flag,
                // CreateFileIfMissing consumes that pair and returns the File, SerializeModel
                // turns it into a (File, JSON) pair, and WriteTextPair writes the text into the
                // file.
                return QTry.Companion.catching$SDK_release(new OpenFile())
                        .flatMap(CheckFileExists.INSTANCE)
                        .flatMap(CreateFileIfMissing.INSTANCE).flatMap(new SerializeModel(model))
                        .flatMap(WriteTextPair.INSTANCE);
            }
        }

        // Both functions capture the same arguments, so a value written through this accessor is
        // read back from the same file with the same raw class.
        return new ResourceAccessor(new ReadModel(fileDir, fileName, modelClassType, conversion), new WriteModel(fileDir, fileName, conversion, modelClassType));
    }
}
