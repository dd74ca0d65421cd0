#!/usr/bin/env python3
"""Debian's aapt (aapt1) has no `navigation` resource type, so the navigation graphs live in res/xml.
This adds the class R.navigation that the code names, one constant per graph (an xml file whose root is
<navigation>), with the id that aapt gave it as an xml resource. Usage: navigation-r.py RES_DIR R_JAVA"""
import os, re, sys
res, r_java = sys.argv[1], sys.argv[2]
xml_dir = os.path.join(res, "xml")
graphs = sorted(f[:-4] for f in os.listdir(xml_dir) if f.endswith(".xml")
                and re.search(r"<navigation[\s>]", open(os.path.join(xml_dir, f), encoding="utf-8").read()))
src = open(r_java, encoding="utf-8").read()
xml_class = re.search(r"public static final class xml \{(.*?)\n    \}", src, re.S).group(1)
ids = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);", xml_class))
body = "".join("        public static final int %s=%s;\n" % (g, ids[g]) for g in graphs)
src = src[:src.rstrip().rfind("}")] + "    public static final class navigation {\n" + body + "    }\n}\n"
open(r_java, "w", encoding="utf-8").write(src)
