/*
 * Prepares the app build in a fixed order. `main` first copies the sources to compile into one
 * folder and unpacks library archives into the shared classes folder plus fixed copies of their
 * resources. It then pins the committed R ids through generated values files and runs aapt.
 * Finally it rewrites the resulting package so the anim and attr type ids match R.java again. The
 * static fields `base` and `out` are assigned first in `main` and read by the steps it calls.
 * `public.xml` must exist before aapt runs, and `compileLibraryR` needs the R sources aapt writes
 * under `gen`.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by pom.xml before the compilers: unpacks the AARs (classes into the build's classes folder,
 * resources handed to aapt), compiles the resources with Debian's aapt v1 while keeping the ids of the
 * committed R.java, writes the library packages' R classes and Robolectric's test_config.properties, and copies
 * the sources that are in the compile (all but the excluded ones) into one folder for kotlinc and javac.
 *
 * aapt v1 wants the attr type first, while R.java has anim = 0x7f01 and attr = 0x7f03: the two type ids are
 * traded in the generated public.xml and traded back in the compiled output (resources.arsc, compiled XML,
 * library R classes).
 */
public class Prepare {
    /**
     * Project root and build output folder, both made absolute; every output path is resolved
     * against `out`.
     */
    static Path base, out;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        out = Paths.get(args[1]).toAbsolutePath();
        String frameworkRes = args[2];
        // The fourth argument is a comma list of relative-path prefixes; blank pieces are dropped,
        // so an empty argument excludes nothing.
        List<String> excluded = Arrays.stream(args[3].split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
        String libPackages = args[4];
        Files.createDirectories(out.resolve("classes"));

        copySources(excluded);
        List<Path> libRes = unpackAars();
        Path appRes = out.resolve("appres");
        // The res copy is rebuilt each run because `writePublic` adds generated files to it rather
        // than to `src/main/res`.
        deleteTree(appRes);
        copyTree(base.resolve("src/main/res"), appRes);
        Map<String, Map<String, Integer>> committed = readR(base.resolve("src/main/java/com/lannodor/app/R.java"));
        // Must run before aapt so `public.xml` and `ids_committed.xml` sit inside the `-S` folder
        // it compiles.
        writePublic(appRes, committed);

        Path gen = out.resolve("gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = out.resolve("resources.ap_");
        // `-m` makes aapt write R.java in package-named folders under `gen`, and
        // `--extra-packages` adds R classes for the library packages that `compileLibraryR` later
        // compiles.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", gen.toString(), "-F", apk.toString(), "--extra-packages", libPackages, "-S", appRes.toString()));
        // aapt lets the leftmost `-S` folder win on duplicates, so app resources take precedence
        // over library ones, which follow in the order `unpackAars` returned.
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        run(cmd);

        // Fixes only the compiled package; the R sources in `gen` keep aapt's untraded ids, and
        // `checkR` trades them itself.
        tradeTypesInApk(apk);
        // Throws if aapt gave any committed name a different id than R.java; names aapt did not
        // produce are ignored.
        checkR(gen.resolve("com/lannodor/app/R.java"), committed);
        compileLibraryR(gen);
        // Written under `test-classes`, pointing the test runtime at the manifest, the traded
        // resource package and the app package name.
        Path config = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n" + "android_custom_package=com.lannodor.app\n");
    }

    // ---- sources ----

    static void copySources(List<String> excluded) throws IOException {
        // Copies each `.kt` and `.java` file from `src/main/java` and `stubs` into `out/src`,
        // keeping its path relative to its own root so both trees merge into one source root.
        Path dest = out.resolve("src");
        deleteTree(dest);
        Path app = base.resolve("src/main/java");
        Path pkg = app.resolve("com/lannodor/app");
        for (Path root : List.of(app, base.resolve("stubs"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(Files::isRegularFile).toList()) {
                    String name = f.toString();
                    if (!name.endsWith(".kt") && !name.endsWith(".java")) continue;
                    // The path tested against exclusions differs by location: relative to the app
                    // package folder inside it, relative to `src/main/java` elsewhere in the app,
                    // and prefixed with `stubs/` for stubs; e.g. `<pkg>/ui/X.kt` is tested as
                    // `ui/X.kt`.
                    String rel = f.startsWith(pkg) ? pkg.relativize(f).toString() : "stubs/" + base.resolve("stubs").relativize(f);
                    if (f.startsWith(app) && !f.startsWith(pkg)) rel = app.relativize(f).toString();
                    // Effectively final copy so the lambda below can use it.
                    String r = rel;
                    if (excluded.stream().anyMatch(r::startsWith)) continue;
                    // The target path drops the `stubs/` prefix used for matching, so stubs land
                    // beside the app packages.
                    Path target = dest.resolve(root.relativize(f).toString());
                    Files.createDirectories(target.getParent());
                    // No replace option: a stub and an app file with the same relative path make
                    // this throw, since `dest` was emptied first.
                    Files.copy(f, target);
                }
            }
        }
    }

    // ---- AARs ----

    static List<Path> unpackAars() throws IOException {
        // `aars.txt` holds archive paths joined by the platform path separator; blank pieces are
        // skipped.
        String list = Files.readString(out.resolve("aars.txt")).trim();
        List<Path> res = new ArrayList<>();
        Path classes = out.resolve("classes");
        for (String aar : list.split(File.pathSeparator)) {
            if (aar.isBlank()) continue;
            Path file = Paths.get(aar);
            // The folder name is the file name without `.aar`, so two archives with the same file
            // name share one folder.
            String name = file.getFileName().toString().replace(".aar", "");
            Path dir = out.resolve("aar/" + name);
            // `.done` is written last, so an interrupted run leaves no marker and the folder is
            // wiped and redone. Cached archives are not re-extracted into `classes`, which relies
            // on that folder persisting between runs.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(file, dir, null);
                // `META-INF` entries are skipped, except `.kotlin_module` files, which `unzip`
                // keeps.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes, "META-INF/");
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> jars = Files.list(libs)) {
                    for (Path j : jars.filter(p -> p.toString().endsWith(".jar")).toList()) unzip(j, classes, "META-INF/");
                }
                if (Files.isDirectory(dir.resolve("res"))) fixLibraryRes(dir.resolve("res"), dir.resolve("res-fixed"));
                Files.writeString(dir.resolve(".done"), "");
            }
            // Checked outside the cache test so cached archives still contribute their fixed
            // resources.
            if (Files.isDirectory(dir.resolve("res-fixed"))) res.add(dir.resolve("res-fixed"));
        }
        return res;
    }

    /**
     * Matches an API-level qualifier such as `-v31`, either ending the folder name or followed by
     * another qualifier.
     */
    static final Pattern NEW_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

    /** The fixes aapt v1 needs on library resources (on copies). */
    static void fixLibraryRes(Path from, Path to) throws IOException {
        try (Stream<Path> dirs = Files.list(from)) {
            for (Path d : dirs.filter(Files::isDirectory).toList()) {
                String folder = d.getFileName().toString();
                Matcher m = NEW_QUALIFIER.matcher(folder);
                // Folders for levels above 29 are left out: `values-v31` is skipped, while
                // `values-v29` and `values-v21` are copied.
                if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
                Path td = to.resolve(folder);
                Files.createDirectories(td);
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : files.toList()) {
                        // Non-XML files are copied unchanged.
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, td.resolve(f.getFileName())); continue; }
                        String s = Files.readString(f);
                        if (folder.startsWith("values")) {
                            // Rewrites `<id name="x"/>` as `<item type="id" name="x"/>`.
                            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                            // Removes the `format` attribute from declarations of `android:`
                            // attributes, whether it comes after or before `name`.
                            s = s.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                        } else {
                            // Outside values, id references become `@+id`, so the id is created
                            // where it is used.
                            s = s.replace("\"@id/", "\"@+id/");
                        }
                        Files.writeString(td.resolve(f.getFileName()), s);
                    }
                }
            }
        }
    }

    // ---- R ids ----

    static Map<String, Map<String, Integer>> readR(Path r) throws IOException {
        // Reads R.java line by line: a class line sets the current type, and each later hex int
        // field is stored under it in file order. Fields before any class line are ignored, and a
        // repeated class name merges into the same map.
        Map<String, Map<String, Integer>> types = new LinkedHashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("class (\\w+) \\{"), field = Pattern.compile("int (\\w+) = (0x[0-9a-fA-F]+);");
        for (String line : Files.readAllLines(r)) {
            Matcher c = cls.matcher(line), f = field.matcher(line);
            if (c.find()) type = c.group(1);
            else if (f.find() && type != null && !type.equals("styleable"))
                types.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(f.group(1), Integer.decode(f.group(2)));
        }
        return types;
    }

    /**
     * Swaps type ids 1 and 3 in app-package ids, leaving the entry bits alone; e.g. `0x7f010005`
     * becomes `0x7f030005` and back, so applying it twice returns the input.
     */
    static int trade(int id) {
        // Ids whose top byte is not `0x7f` are returned unchanged.
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        if (t == 1) return (id & 0xff00ffff) | (3 << 16);
        if (t == 3) return (id & 0xff00ffff) | (1 << 16);
        return id;
    }

    /**
     * Captures the element name, the attributes before `name`, the name value and the attributes
     * after it in one start tag.
     */
    static final Pattern VALUE = Pattern.compile("<(string|color|dimen|integer|bool|style|array|string-array|integer-array|plurals|attr|drawable|item|id)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([\\w.]+)");

    /** Pins every committed R id that the app's res defines (type ids of anim and attr traded). */
    static void writePublic(Path res, Map<String, Map<String, Integer>> committed) throws IOException {
        // `defined` maps type to R field name to name as written. Values names have dots turned
        // into underscores, so `Theme.App` is looked up as `Theme_App` but pinned as `Theme.App`.
        Map<String, Map<String, String>> defined = new HashMap<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(Files::isRegularFile).toList()) {
                String folder = f.getParent().getFileName().toString(), type = folder.split("-")[0];
                String file = f.getFileName().toString();
                // Non-XML files give empty text, so the id scan below finds nothing in them.
                String text = file.endsWith(".xml") ? Files.readString(f) : "";
                if (type.equals("values")) {
                    Matcher m = VALUE.matcher(text);
                    while (m.find()) {
                        String el = m.group(1), name = m.group(3), attrs = m.group(2) + m.group(4);
                        if (name.startsWith("android:")) continue;
                        String t = switch (el) {
                            case "string-array", "integer-array" -> "array";
                            // An `<item>` takes its type from its `type` attribute; without one it
                            // is not recorded.
                            case "item" -> { Matcher tm = Pattern.compile("type=\"(\\w+)\"").matcher(attrs); yield tm.find() ? tm.group(1) : null; }
                            default -> el;
                        };
                        if (t != null) defined.computeIfAbsent(t, k -> new HashMap<>()).put(name.replace('.', '_'), name);
                    }
                } else {
                    // File resources are named by file name minus extension, also dropping `.9`
                    // (e.g. `bg.9.png` gives `bg`); the type is the folder name before its first
                    // dash.
                    String name = file.replaceAll("(\\.9)?\\.[^.]+$", "");
                    defined.computeIfAbsent(type, k -> new HashMap<>()).put(name, name);
                }
                // `@+id` declarations in any XML file, values included, also define ids.
                Matcher ids = NEW_ID.matcher(text);
                while (ids.find()) defined.computeIfAbsent("id", k -> new HashMap<>()).put(ids.group(1), ids.group(1));
            }
        }
        // aapt v1 pins only ids declared in values: declare every committed id there
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Every committed id is declared even if the res no longer uses it, so all of them get
        // pinned.
        committed.getOrDefault("id", Map.of()).keySet().forEach(name -> {
            ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            defined.computeIfAbsent("id", k -> new HashMap<>()).put(name, name);
        });
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/ids_committed.xml"), ids.append("</resources>\n").toString());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Only committed names that the res defines get a public entry, with the id passed through
        // `trade`; committed names absent from the res are not pinned.
        committed.forEach((type, names) -> names.forEach((name, id) -> {
            String real = defined.getOrDefault(type, Map.of()).get(name);
            if (real != null)
                xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, real, trade(id)));
        }));
        xml.append("</resources>\n");
        Files.writeString(res.resolve("values/public.xml"), xml.toString());
    }

    static void checkR(Path generated, Map<String, Map<String, Integer>> committed) throws IOException {
        Map<String, Map<String, Integer>> made = readR(generated);
        List<String> wrong = new ArrayList<>();
        committed.forEach((type, names) -> names.forEach((name, id) -> {
            Integer got = made.getOrDefault(type, Map.of()).get(name);
            // The generated id is traded back before comparing, since the R.java in `gen` carries
            // aapt's order.
            if (got != null && trade(got) != id) wrong.add(type + "." + name + " = " + Integer.toHexString(trade(got)) + ", R.java has " + Integer.toHexString(id));
        }));
        if (!wrong.isEmpty()) throw new IllegalStateException("aapt's ids differ from R.java:\n" + String.join("\n", wrong));
    }

    /**
     * Copies each generated R.java except the app's into `library-r`, with block comments stripped
     * and the `0x7f01`/`0x7f03` prefixes swapped, then compiles them into `classes`.
     */
    static void compileLibraryR(Path gen) throws Exception {
        Path src = out.resolve("library-r"), stamp = out.resolve("library-r.stamp");
        deleteTree(src);
        StringBuilder all = new StringBuilder();
        // Matches only the six-digit prefix, so `0x7f010002` becomes `0x7f030002`.
        Pattern hex = Pattern.compile("0x7f0([13])");
        try (Stream<Path> files = Files.walk(gen)) {
            // Sorting keeps the concatenated text, and so its hash, stable across runs.
            for (Path f : files.filter(p -> p.toString().endsWith("R.java")).sorted().toList()) {
                if (gen.relativize(f).toString().equals("com/lannodor/app/R.java")) continue;
                String s = Files.readString(f).replaceAll("(?s)/\\*.*?\\*/", "");
                s = hex.matcher(s).replaceAll(m -> m.group(1).equals("1") ? "0x7f03" : "0x7f01");
                Path t = src.resolve(gen.relativize(f).toString());
                Files.createDirectories(t.getParent());
                Files.writeString(t, s);
                all.append(s);
            }
        }
        // javac is skipped when the hash matches the stamp, relying on `classes` still holding the
        // earlier output.
        String hash = Integer.toHexString(all.toString().hashCode());
        if (Files.exists(stamp) && Files.readString(stamp).equals(hash)) return;
        List<String> cmd = new ArrayList<>(List.of("javac", "-nowarn", "-encoding", "UTF-8", "-d", out.resolve("classes").toString()));
        try (Stream<Path> files = Files.walk(src)) { files.filter(p -> p.toString().endsWith(".java")).forEach(p -> cmd.add(p.toString())); }
        run(cmd);
        // Reached only after javac succeeds, since `run` throws on failure.
        Files.writeString(stamp, hash);
    }

    // ---- trading the anim and attr type ids back in the compiled resources ----

    static void tradeTypesInApk(Path apk) throws IOException {
        // Rewrites the package into a sibling temp file, then moves it over the original.
        Path tmp = apk.resolveSibling("resources.tmp");
        try (ZipFile zip = new ZipFile(apk.toFile()); ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                // Only entries longer than eight bytes that start with bytes 3, 0 are parsed as
                // compiled XML; other files are copied unchanged.
                if (e.getName().equals("resources.arsc")) tradeTable(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                else if (e.getName().endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0)
                    tradeXml(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                // A fresh entry carries only the name and method, so no sizes are reused from the
                // source entry.
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // STORED entries need size, compressed size and CRC before `putNextEntry`; for
                // deflated entries the stream computes them.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zo.putNextEntry(n);
                zo.write(data);
                zo.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void tradeInt(ByteBuffer b, int at) { b.putInt(at, trade(b.getInt(at))); }

    static void tradeValue(ByteBuffer b, int at) { // Res_value: size u16, res0 u8, dataType u8, data u32
        // Only these four data types have their data traded; other values, such as colors or
        // strings, pass through.
        int type = b.get(at + 3) & 0xff;
        if (type == 1 || type == 2 || type == 7 || type == 8) tradeInt(b, at + 4);
    }

    static void tradeTable(ByteBuffer b) {
        // Walks child chunks from the end of the table header to the total size at offset 4,
        // advancing by each chunk's size and rewriting only chunks of type `0x0200`.
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200) tradePackage(b, pos, size);
            pos += size;
        }
    }

    static void tradePackage(ByteBuffer b, int start, int size) {
        // In the `ResTable_package` layout, offset 268 holds the type string pool offset relative
        // to the chunk start.
        int typeStrings = start + b.getInt(start + 268);
        // the type names: index 0 is attr (id 1) and index 2 is anim (id 3) as compiled; trade their offsets
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        // Throws unless the pool lists attr at index 0 and anim at index 2, since the offset swap
        // below assumes that order.
        if (!typeName(b, typeStrings, 0).equals("attr") || !typeName(b, typeStrings, 2).equals("anim"))
            throw new IllegalStateException("unexpected type names " + typeName(b, typeStrings, 0) + ", " + typeName(b, typeStrings, 2));
        // Swapping string offsets 0 and 2 renames the two types so each name matches its traded
        // id.
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 8));
        b.putInt(offsets + 8, first);
        // Child chunks start after the package header; the two type chunk kinds keep their type id
        // in the byte at offset 8, and `4 - id` maps 1 to 3 and 3 to 1.
        int pos = start + (b.getShort(start + 2) & 0xffff), end = start + size;
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, chunk = b.getInt(pos + 4);
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == 1 || id == 3) b.put(pos + 8, (byte) (4 - id));
            }
            if (type == 0x0201) {
                // `count` entry offsets follow the chunk header, each relative to `entries`; -1
                // marks an absent entry.
                int count = b.getInt(pos + 12), entries = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(pos + header + 4 * i);
                    if (off == -1) continue;
                    int e = entries + off, esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
                    // Flag bit 1 marks a map entry: its parent reference at `e+8` is traded, then
                    // `n` 12-byte name/value pairs after the entry header each have their name id
                    // and value traded. A plain entry's value follows its header.
                    if ((flags & 1) != 0) {
                        tradeInt(b, e + 8);
                        int n = b.getInt(e + 12);
                        for (int k = 0, m = e + esize; k < n; k++, m += 12) { tradeInt(b, m); tradeValue(b, m + 4); }
                    } else tradeValue(b, e + esize);
                }
            }
            pos += chunk;
        }
    }

    static String typeName(ByteBuffer b, int pool, int index) {
        // Flag `0x100` marks a UTF-8 pool; `at` is the string data start plus this index's offset.
        int header = b.getShort(pool + 2) & 0xffff, flags = b.getInt(pool + 16), strings = pool + b.getInt(pool + 20);
        int at = strings + b.getInt(pool + header + 4 * index);
        if ((flags & 0x100) != 0) { // UTF-8: utf16 length, utf8 length, bytes
            // UTF-8 strings begin with the UTF-16 length (two bytes if its high bit is set), then
            // the byte length in the same form; e.g. `0x81 0x05` gives 261.
            at += (b.get(at) & 0x80) != 0 ? 2 : 1;
            int len = b.get(at) & 0xff;
            if ((len & 0x80) != 0) { len = ((len & 0x7f) << 8) | (b.get(at + 1) & 0xff); at++; }
            byte[] s = new byte[len];
            b.get(at + 1, s);
            return new String(s, StandardCharsets.UTF_8);
        }
        // UTF-16 strings begin with a 16-bit char count, followed by two bytes per char.
        int len = b.getShort(at) & 0xffff;
        byte[] s = new byte[len * 2];
        b.get(at + 2, s);
        return new String(s, StandardCharsets.UTF_16LE);
    }

    static void tradeXml(ByteBuffer b) {
        // In compiled XML, the `0x0180` chunk holds one attribute id per four bytes, all traded.
        // Start-element chunks (`0x0102`) get each attribute's typed value traded, 12 bytes into
        // its record. Chunk `0x0104` has one typed value four bytes past its header.
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) for (int p = pos + header; p < pos + size; p += 4) tradeInt(b, p);
            else if (type == 0x0102) {
                int ext = pos + header;
                // Attribute start, record size and count sit at offsets 8, 10 and 12 of the
                // element extension.
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) tradeValue(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) tradeValue(b, pos + header + 4);
            pos += size;
        }
    }

    // ---- files ----

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Output goes to this process's console; a nonzero exit throws, naming the tool and its
        // first argument.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + cmd.get(0) + " " + cmd.get(1));
    }

    static void unzip(Path zip, Path to, String skip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries starting with `skip` are dropped, except `.kotlin_module` files; later
                // archives overwrite same-path files in the shared target.
                if (e.isDirectory() || (skip != null && e.getName().startsWith(skip) && !e.getName().endsWith(".kotlin_module"))) continue;
                Path t = to.resolve(e.getName()).normalize();
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source still yields an empty target, so aapt always gets an existing `-S`
        // folder.
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.toList()) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> files = Files.walk(p)) {
            // Reverse order puts children before their parents, so each folder is empty when it is
            // deleted.
            for (Path f : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
