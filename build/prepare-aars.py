#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied (target/aar-files) into one folder each under target/aars
(classes.jar, libs/, res/, AndroidManifest.xml), and rewrites what Debian's aapt (API 29, aapt1)
can't read in their resources: folders for newer platforms, <id> tags, and attributes declared
twice in one styleable,
formats given to platform attributes, and ids used before the line that declares them. Usage: prepare-aars.py TARGET_DIR"""
import os, re, shutil, sys, zipfile

target = sys.argv[1]
src, out = os.path.join(target, "aar-files"), os.path.join(target, "aars")
NEWER = re.compile(r"-v(3\d)(-|$)")
ID_TAG = re.compile(r"<id name=\"([^\"]+)\"\s*/>")
STYLEABLE = re.compile(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", re.S)
ANDROID_ATTR = re.compile(r'<attr format="[^"]*" name="android:')
ATTR = re.compile(r"<attr name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", re.S)


def dedupe(body):
    seen = set()

    def keep(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)
    return ATTR.sub(keep, body)


def fix_values(path):
    text = open(path, encoding="utf-8").read()
    new = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
    new = ANDROID_ATTR.sub(r'<attr name="android:', new)
    new = STYLEABLE.sub(lambda m: m.group(1) + dedupe(m.group(2)) + m.group(3), new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)


def fix_ids(path):
    """aapt1 wants the first use of an id in a file to declare it."""
    text = open(path, encoding="utf-8").read()
    new = text.replace('"@id/', '"@+id/')
    if new != text:
        open(path, "w", encoding="utf-8").write(new)


for name in sorted(os.listdir(src)):
    if not name.endswith(".aar"):
        continue
    aar, dest = os.path.join(src, name), os.path.join(out, name[:-4])
    if os.path.isdir(dest) and os.path.getmtime(dest) >= os.path.getmtime(aar):
        continue
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry in ("classes.jar", "AndroidManifest.xml") or entry.startswith(("res/", "libs/")):
                z.extract(entry, dest)
    res = os.path.join(dest, "res")
    if os.path.isdir(res):
        for folder in os.listdir(res):
            if NEWER.search(folder):
                shutil.rmtree(os.path.join(res, folder))
            else:
                for f in os.listdir(os.path.join(res, folder)):
                    path = os.path.join(res, folder, f)
                    if folder.startswith("values"):
                        fix_values(path)
                    elif f.endswith(".xml"):
                        fix_ids(path)
    os.makedirs(dest, exist_ok=True)
