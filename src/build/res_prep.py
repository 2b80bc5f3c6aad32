#!/usr/bin/env python3
"""Copies the AARs' res/ folders, rewriting what Debian's aapt (v1) can't read in aapt2-compiled resources.

usage: res_prep.py KNOWN_ANDROID_ATTRS_FILE OUT_DIR RES_DIR...
"""
import os
import re
import sys

known = set(open(sys.argv[1]).read().split())
out_root = sys.argv[2]
QUALIFIER_V = re.compile(r"-v(\d+)(-|$)")


def drop_unknown_android(text):
    # attributes in layouts/drawables, <item name="android:x"> in styles, <attr name="android:x"> in styleables
    text = re.sub(r'\s+android:([A-Za-z_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r'<item name="android:([A-Za-z_]+)"[^>]*>.*?</item>\s*',
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    text = re.sub(r'<item name="android:([A-Za-z_]+)"[^>]*/>\s*',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r'<attr name="android:([A-Za-z_]+)"[^>]*/>\s*',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


def prep_values(text, macros):
    text = re.sub(r'<macro name="[^"]*">.*?</macro>\s*', "", text, flags=re.S)
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]*)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[A-Za-z_]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[A-Za-z_]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]*)">([0-9.]+)</dimen>',
                  r'<item type="dimen" format="float" name="\1">\2</item>', text)

    def dedupe_styleable(m):
        seen, lines = set(), []
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), flags=re.S):
            name = re.search(r'name="([^"]*)"', a.group(0)).group(1)
            if name not in seen:
                seen.add(name)
                lines.append(a.group(0))
        return m.group(1) + "\n".join(lines) + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe_styleable, text, flags=re.S)
    return text


def macros_of(res_dir):
    found = {}
    vals = os.path.join(res_dir, "values")
    if os.path.isdir(vals):
        for f in os.listdir(vals):
            t = open(os.path.join(vals, f), encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]*)">(.*?)</macro>', t, flags=re.S):
                found[m.group(1)] = m.group(2).strip()
    return found


for res in sys.argv[3:]:
    name = os.path.basename(os.path.dirname(res.rstrip("/")))
    macros = macros_of(res)
    for sub in sorted(os.listdir(res)):
        v = QUALIFIER_V.search(sub)
        if v and int(v.group(1)) >= 30:
            continue
        src = os.path.join(res, sub)
        dst = os.path.join(out_root, name, sub)
        os.makedirs(dst, exist_ok=True)
        for f in os.listdir(src):
            data = open(os.path.join(src, f), "rb").read()
            if f.endswith(".xml"):
                text = data.decode("utf-8")
                for k, val in macros.items():
                    text = text.replace("@macro/" + k, val)
                if sub.startswith("values"):
                    text = prep_values(text, macros)
                else:
                    text = text.replace("@id/", "@+id/")
                text = drop_unknown_android(text)
                data = text.encode("utf-8")
            open(os.path.join(dst, f), "wb").write(data)
