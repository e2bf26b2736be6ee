#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) before Kotlin and javac.

1. Unpacks the AARs that target/aar-files (main) and target/aar-test-files (tests) hold: their
   classes go into target/classes or target/test-classes, their res and manifests stay under target/aar/.
2. Stages the tree: src/main/java less the files listed in build/not-joined.txt, into target/staged.
   With --full the list is ignored (build/full-tree.py uses that).
3. Links the app's and the libraries' res with Debian's aapt (v1): R.java for the app and for each
   library package, and target/resources.ap_ with the assets, for Robolectric.
4. Writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
"""
import argparse, fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
NOT_JOINED = os.path.join(ROOT, "build", "not-joined.txt")


def not_joined_patterns():
    out = []
    for line in open(NOT_JOINED, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            out.append(line)
    return out


def excluded(rel, patterns):
    return any(rel == p or fnmatch.fnmatchcase(rel, p) or rel.startswith(p.rstrip("/") + "/") for p in patterns)


def fix_values(res):
    """aapt v1 reads no <id name=".."/> tag (newer libraries write ids so): rewrite it as <item type="id">."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                path = os.path.join(res, d, f)
                text = open(path, encoding="utf-8").read()
                fixed = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
                if fixed != text:
                    open(path, "w", encoding="utf-8").write(fixed)


def unpack_aars(folder, classes_dir, skip=()):
    packages, res_dirs = [], []
    if not os.path.isdir(folder):
        return packages, res_dirs
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(folder)):
        if not name.endswith(".aar") or name in skip:
            continue
        aar = os.path.join(folder, name)
        dest = os.path.join(TARGET, "aar", name[:-4])
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            libs = os.path.join(dest, "libs")
            jars = [os.path.join(dest, "classes.jar")]
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.endswith(".class") and not entry.startswith("META-INF/"):
                                z.extract(entry, classes_dir)
            fix_values(os.path.join(dest, "res"))
            open(stamp, "w").close()
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    return packages, res_dirs


def stage(full):
    patterns = [] if full else not_joined_patterns()
    staged = os.path.join(TARGET, "staged")
    shutil.rmtree(staged, ignore_errors=True)
    kept = 0
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            src = os.path.join(dirpath, f)
            rel = os.path.relpath(src, SRC).replace(os.sep, "/")
            if excluded(rel, patterns):
                continue
            dst = os.path.join(staged, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
            kept += 1
    print(f"staged tree: {kept} files" + ("" if full else f", {len(patterns)} listed in build/not-joined.txt"))


def link(aapt, framework_res, packages, res_dirs):
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    assets = os.path.join(ROOT, "src", "main", "assets")
    cmd = [aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework_res, "-J", r_dir, "-F", os.path.join(TARGET, "resources.ap_")]
    extra = sorted(set(p for p in packages if p != "com.synotor.pacybitsfut20"))
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n")
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write(f"android_merged_assets={os.path.join(ROOT, 'src', 'main', 'assets')}\n")
        f.write("android_custom_package=com.synotor.pacybitsfut20\n")


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--aapt", default="aapt")
    ap.add_argument("--framework-res", default="/usr/share/android-framework-res/framework-res.apk")
    ap.add_argument("--full", action="store_true", help="stage every file, ignoring build/not-joined.txt")
    ap.add_argument("--stage-only", action="store_true")
    a = ap.parse_args()
    if not a.stage_only:
        packages, res_dirs = unpack_aars(os.path.join(TARGET, "aar-files"), os.path.join(TARGET, "classes"))
        main_aars = os.path.join(TARGET, "aar-files")
        unpack_aars(os.path.join(TARGET, "aar-test-files"), os.path.join(TARGET, "test-classes"),
                    set(os.listdir(main_aars)) if os.path.isdir(main_aars) else ())
    stage(a.full)
    if not a.stage_only:
        link(a.aapt, a.framework_res, packages, res_dirs)
        test_config()


if __name__ == "__main__":
    main()
