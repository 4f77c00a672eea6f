#!/usr/bin/env python3
"""The Android side of the Maven build (pom.xml runs it at generate-sources).

usage: tools/android.py FLAVOR [BUILD_DIR [EXCLUDED]]   (coches or motos; target; tools/excluded.txt)

- target/src: src/main/java less the paths that tools/excluded.txt names (one per line, a file
  or a folder, relative to src/main/java; '#' starts a comment).
- target/aars/*.aar (copied by the dependency plugin): each AAR's classes.jar and libs/*.jar go
  into target/classes, its res/ is made readable for Debian's aapt (v1) into target/aar/NAME/res.
- aapt links src/main/res with the AARs' resources against Debian's framework-res.apk into
  target/resources.ap_ (which Robolectric loads) and writes R for the app's packages (every
  symbol) and for each AAR's package (its own symbols, the app's values).
- BuildConfig for the flavour, and Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(ROOT, "target")
JAVA = os.path.join(ROOT, "src", "main", "java")
GEN = os.path.join(TARGET, "generated-sources", "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FLAVORS = {"coches": "coches.net", "motos": "motos.net"}


def source_tree():
    excluded = set()
    with open(sys.argv[3] if len(sys.argv) > 3 else os.path.join(ROOT, "tools", "excluded.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip().rstrip("/")
            if line:
                excluded.add(line)
    out = os.path.join(TARGET, "src")
    shutil.rmtree(out, ignore_errors=True)
    for folder, dirs, files in os.walk(JAVA):
        rel = os.path.relpath(folder, JAVA)
        rel = "" if rel == "." else rel + "/"
        dirs[:] = [d for d in dirs if rel + d not in excluded]
        for name in files:
            if rel + name in excluded:
                continue
            os.makedirs(os.path.join(out, rel), exist_ok=True)
            os.symlink(os.path.join(folder, name), os.path.join(out, rel, name))


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x\w+ android:attr/(\w+)", dump))


def xml_for_aapt(text, known, macros):
    """Drops the android: attributes that the framework aapt links against does not have, puts
    each aapt2 macro's value in its place and declares each id where it is used."""
    for _ in range(3):
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    text = re.sub(r'\s*<attr[^>]*name="android:(\w+)"[^>]*?/>',
                  lambda m: re.sub(r' format="[^"]*"', "", m.group(0)) if m.group(1) in known else "", text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)


def values_for_aapt(text):
    """aapt2's values syntax that aapt (v1) does not read: <id>, <macro>, repeated attrs."""
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">\s*([-\d.]+)\s*</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', text)
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r"<id (.*?)/>", r'<item type="id" \1/>', text)

    def dedupe(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr name="[^"]+"[^>]*?(/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)


def unpack_aars():
    """Returns [(package, res dir or None, R.txt text)] of every AAR."""
    aars = []
    known = framework_attrs()
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    folder = os.path.join(TARGET, "aars")
    for aar in sorted(os.listdir(folder)):
        path = os.path.join(folder, aar)
        out = os.path.join(TARGET, "aar", aar[:-4])
        stamp = os.path.join(out, ".done")
        with zipfile.ZipFile(path) as z:
            manifest = z.read("AndroidManifest.xml").decode()
            symbols = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(path):
                macros = {}
                for name in z.namelist():
                    if re.match(r"res/values[^/]*/.*\.xml$", name):
                        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(name).decode()))
                shutil.rmtree(out, ignore_errors=True)
                os.makedirs(out)
                for name in z.namelist():
                    # resources for API 30 and up need a newer framework than aapt links against
                    if name.startswith("res/") and not name.endswith("/") and not re.search(r"-v[3-9]\d\b", name):
                        data = z.read(name)
                        if name.endswith(".xml"):
                            data = xml_for_aapt(data.decode(), known, macros).encode()
                        if re.match(r"res/values[^/]*/", name):
                            data = values_for_aapt(data.decode()).encode()
                        dest = os.path.join(out, name)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, "wb") as f:
                            f.write(data)
                    elif name == "classes.jar" or re.match(r"libs/[^/]+\.jar$", name):
                        jar = os.path.join(out, name.replace("/", "_"))
                        with open(jar, "wb") as f:
                            f.write(z.read(name))
                        with zipfile.ZipFile(jar) as j:
                            for entry in j.namelist():
                                if not entry.upper().startswith("META-INF/") or entry.endswith(".kotlin_module"):
                                    j.extract(entry, classes)
                open(stamp, "w").close()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        aars.append((package, res if os.path.isdir(res) else None, symbols))
    return aars


def r_packages():
    """The packages whose R the app's code imports or names."""
    found = set()
    for folder, _, files in os.walk(JAVA):
        for name in files:
            with open(os.path.join(folder, name), encoding="utf-8", errors="replace") as f:
                found.update(re.findall(r"\b((?:[a-z]\w*\.)+[a-z]\w*)\.R\b(?!\w)", f.read()))
    return found


def write_r(package, symbols):
    """R.java of package from aapt's text symbols (int TYPE NAME VALUE, int[] styleable NAME {..})."""
    types = {}
    for kind, type_, name, value in symbols:
        types.setdefault(type_, []).append(f"        public static final {kind} {name} = {value};")
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for type_, fields in sorted(types.items()):
            f.write(f"    public static final class {type_} {{\n" + "\n".join(fields) + "\n    }\n")
        f.write("}\n")


def parse_symbols(text):
    return [tuple(line.split(" ", 3)) for line in text.splitlines() if line.strip()]


def link_resources(flavor, aars):
    packages = sorted(r_packages() - {p for p, _, _ in aars})
    res = [a for _, r, _ in aars if r for a in ("-S", r)]
    out = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res"), *res,
           "-I", FRAMEWORK, "-F", out, "-J", os.path.join(TARGET, "aapt"), "--output-text-symbols", TARGET,
           "--rename-manifest-package", FLAVORS[flavor]]
    os.makedirs(os.path.join(TARGET, "aapt"), exist_ok=True)
    run = subprocess.run(cmd, capture_output=True, text=True)
    errors = [line for line in (run.stdout + run.stderr).splitlines() if "nothing matches overlay" not in line]
    if run.returncode:
        sys.exit("\n".join(errors) + "\naapt failed")
    with open(os.path.join(TARGET, "R.txt")) as f:
        symbols = parse_symbols(f.read())
    values = {(type_, name): (kind, type_, name, value) for kind, type_, name, value in symbols}
    shutil.rmtree(GEN, ignore_errors=True)
    for package in packages:
        write_r(package, symbols)
    for package, _, text in aars:
        own = [values[(t, n)] for _, t, n, _ in parse_symbols(text) if (t, n) in values]
        # an android: attribute newer than the framework (android:lStar) reads as the library's own of that name
        own += [(k, t, n, values[(t, n.replace("_android_", "_"))][3]) for k, t, n, _ in parse_symbols(text)
                if (t, n) not in values and (t, n.replace("_android_", "_")) in values]
        write_r(package, own)
    return out


def build_config(flavor):
    folder = os.path.join(GEN, "coches", "net")
    with open(os.path.join(folder, "BuildConfig.java"), "w") as f:
        f.write("package coches.net;\n\npublic final class BuildConfig {\n"
                f'    public static final String FLAVOR = "{flavor}";\n'
                f'    public static final String APPLICATION_ID = "{FLAVORS[flavor]}";\n'
                "}\n")


def test_config(apk):
    folder = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\n"
                f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_merged_assets={os.path.join(ROOT, 'src', 'main', 'assets')}\n"
                "android_custom_package=coches.net\n")


def main():
    flavor = sys.argv[1] if len(sys.argv) > 1 else "coches"
    source_tree()
    aars = unpack_aars()
    apk = link_resources(flavor, aars)
    build_config(flavor)
    test_config(apk)


if __name__ == "__main__":
    main()
